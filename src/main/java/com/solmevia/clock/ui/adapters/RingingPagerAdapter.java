package com.solmevia.clock.ui.adapters;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * The page count is the size of fragments, which has to be set before the pager first asks for it.
 */
public final class RingingPagerAdapter extends FragmentStateAdapter {
    public ArrayList fragments;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.fragments.size();
    }

    public RingingPagerAdapter(FragmentActivity activity) {
        super(activity);
    }
}
