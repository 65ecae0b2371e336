/*
 * Feeds a ViewPager2 from a list of fragments built ahead of time. The page count is the list
 * size, and each page is the stored fragment at that index, so fragments must be in the list
 * before pages are requested.
 */
package com.solmevia.clock.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class RingingPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    public RingingPagerAdapter(FragmentActivity activity) {
        super(activity);
    }
}
