/*
 * Toggles the stopwatch list's top and bottom masks with the RecyclerView scroll state. Every
 * state other than idle (0) shows both masks. On idle, each mask is hidden when the first or last
 * lap row, respectively, has at least maskThreshold pixels visible.
 */
package com.solmevia.clock.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.common.utils.UiUtils;

public final class StopWatchScrollStateListener extends RecyclerView.OnScrollListener {
    public final StopWatchFragment fragment;
    public final float maskThreshold;

    public StopWatchScrollStateListener(StopWatchFragment stopWatchFragment, float f) {
        this.fragment = stopWatchFragment;
        this.maskThreshold = f;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        StopWatchFragment stopWatchFragment = this.fragment;
        if (i == 0) {
            // Hide the edge masks once the first/last laps are fully visible
            RecyclerView.LayoutManager layoutManager = stopWatchFragment.getMDatabind().stopWatchMarkList.getLayoutManager();
            int i2 = 0;
            View firstView;
            int visibleHeight;
            // A missing layout manager or an unattached first row counts as 0 visible height, so
            // the top mask is left as it is.
            if (layoutManager != null && (firstView = layoutManager.findViewByPosition(0)) != null) {
                visibleHeight = UiUtils.getVisibleHeight(firstView);
            } else {
                visibleHeight = 0;
            }
            RecyclerView.LayoutManager layoutManager2 = stopWatchFragment.getMDatabind().stopWatchMarkList.getLayoutManager();
            if (layoutManager2 != null) {
                // The last row is looked up at laps.size() - 1, so its position comes from the
                // view model's lap list.
                View lastView = layoutManager2.findViewByPosition(stopWatchFragment.getMViewModel().laps.size() - 1);
                if (lastView != null) {
                    i2 = UiUtils.getVisibleHeight(lastView);
                }
            }
            // Masks are only hidden here, never shown, so a mask shown during scrolling stays
            // visible while its row is below the threshold.
            if (visibleHeight >= this.maskThreshold) {
                stopWatchFragment.getMDatabind().maskTop.setVisibility(8);
            }
            if (i2 >= this.maskThreshold) {
                stopWatchFragment.getMDatabind().maskBottom.setVisibility(8);
            }
            return;
        }
        stopWatchFragment.getMDatabind().maskBottom.setVisibility(0);
        stopWatchFragment.getMDatabind().maskTop.setVisibility(0);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        this.fragment.getClass();
    }
}
