/*
 * Base adapter that gives each row a view type by its place in the list: first, last or in
 * between. Subclasses call applyItemPadding when they create a view, so the first and last rows
 * get extra space at the top and bottom of the list.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.R;

public abstract class AlarmBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 1: first item, 33: last item, 2: any other item
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        // With 3 items, positions 0, 1 and 2 give 1, 2 and 33. With a single item, position 0
        // returns 1 before the last-row test runs, so a lone row counts as first and gets only top
        // padding.
        return position + 1 == getItemCount() ? 33 : 2;
    }

    /**
     * Middle rows (type 2) keep the padding from their layout. First rows get 20dp at the sides
     * and 10dp on top, with bottom padding set to zero. Last rows get the mirror image.
     */
    public void applyItemPadding(View view, int viewType) {
        if (viewType == 1) {
            int horizontalPadding = view.getResources().getDimensionPixelOffset(R.dimen.dp_20);
            view.setPadding(horizontalPadding, view.getResources().getDimensionPixelOffset(R.dimen.dp_10), horizontalPadding, 0);
        } else if (viewType == 33) {
            int horizontalPadding = view.getResources().getDimensionPixelOffset(R.dimen.dp_20);
            view.setPadding(horizontalPadding, 0, horizontalPadding, view.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        }
    }
}
