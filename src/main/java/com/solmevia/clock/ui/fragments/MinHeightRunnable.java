/*
 * Sets a list's minimum height to baseHeight plus the current height of a SkyOverScrollLayout,
 * read when the runnable runs rather than when it is built. Mode 0 applies this to the stopwatch
 * lap list. Any other mode applies it to the world clock list, both through setMinListHeight and
 * as the view minimum height.
 */
package com.solmevia.clock.ui.fragments;

import com.android.app_base.ui.BaseVMFragment;
import com.solmevia.skydesign.overscroll.SkyOverScrollLayout;

public final class MinHeightRunnable implements Runnable {
    public final int mode;
    public final float baseHeight;
    public final SkyOverScrollLayout view;
    public final BaseVMFragment fragment;

    public MinHeightRunnable(float f, SkyOverScrollLayout skyOverScrollLayout, BaseVMFragment baseVMFragment, int i) {
        this.mode = i;
        this.baseHeight = f;
        this.view = skyOverScrollLayout;
        this.fragment = baseVMFragment;
    }

    @Override
    public final void run() {
        int i = mode;
        float f = baseHeight;
        SkyOverScrollLayout skyOverScrollLayout = view;
        BaseVMFragment baseVMFragment = fragment;
        switch (i) {
            case 0:
                StopWatchFragment stopWatchFragment = (StopWatchFragment) baseVMFragment;
                // The int cast truncates the float sum, e.g. 120.5 + 800 gives 920.
                stopWatchFragment.getMDatabind().stopWatchMarkList.setMinimumHeight((int) (f + skyOverScrollLayout.getHeight()));
                return;
            default:
                WorldTimeFragment worldTimeFragment = (WorldTimeFragment) baseVMFragment;
                // setMinListHeight receives the untruncated float, while the view minimum height
                // on the next line is truncated.
                worldTimeFragment.getMDatabind().worldClockList.setMinListHeight(f + skyOverScrollLayout.getHeight());
                worldTimeFragment.getMDatabind().worldClockList.setMinimumHeight((int) (f + skyOverScrollLayout.getHeight()));
                return;
        }
    }
}
