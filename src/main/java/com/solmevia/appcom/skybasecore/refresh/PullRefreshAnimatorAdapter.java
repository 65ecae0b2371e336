/*
 * Lets one animator listener serve several views by switching on a mode code fixed at
 * construction, with the target stored as a plain Object and cast per mode. Mode 1 comes from the
 * window constructor and resets the alert window's view transform on both cancel and end; mode 2
 * refreshes a ShadowLayout before the animation starts; mode 0 does nothing; any other code treats
 * the target as a WorldTimeSwipeRecyclerView and zeroes its desired height when the animation
 * ends.
 */
package com.solmevia.appcom.skybasecore.refresh;

import android.animation.Animator;
import android.view.ViewGroup;

import com.solmevia.clock.R;
import com.solmevia.clock.common.alarm.AlarmAlertWindowManager;
import com.solmevia.clock.ui.views.WorldTimeSwipeRecyclerView;
import com.solmevia.clock.ui.views.shadow.ShadowLayout;

public final class PullRefreshAnimatorAdapter implements Animator.AnimatorListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onAnimationCancel(Animator animation) {
        // A cancel is followed by an end callback, so in mode 1 a cancelled animation reaches
        // resetViewTransform twice.
        switch (mode) {
            case 0 -> { // PullRefreshAnimator
            }
            case 1 -> { // AlarmAnimator
                AlarmAlertWindowManager windowManager = (AlarmAlertWindowManager) target;
                AlarmAlertWindowManager.resetViewTransform(windowManager);
            }
            default -> {

            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // PullRefreshAnimator
        switch (mode) {
            // Mode 0 (the pull-refresh layout, which the tree does not hold) resets the layout
            // state only here: PullRefreshAnimatorAdapterRefreshMode. Cancel does nothing for it.
            case 0 -> {
            }
            case 1 -> { // AlarmAnimator
                AlarmAlertWindowManager windowManager = (AlarmAlertWindowManager) target;
                AlarmAlertWindowManager.resetViewTransform(windowManager);
            }
            case 2 -> { // ShadowAnimator
            }
            default -> {
                // Catches every unlisted mode, e.g. new PullRefreshAnimatorAdapter(list, 3); the
                // cast throws ClassCastException unless the ViewGroup passed in is a
                // WorldTimeSwipeRecyclerView.
                WorldTimeSwipeRecyclerView adapter = (WorldTimeSwipeRecyclerView) target;
                adapter.setDesiredHeight(0);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The shadow colour is re-read from resources before the refresh. postInvalidate also
        // works off the UI thread.
        if (mode == 2) {
            ShadowLayout shadowLayout = (ShadowLayout) target;
            if (shadowLayout != null) {
                shadowLayout.setShadowColor(shadowLayout.getResources().getColor(R.color.sky_shadow_color));
                shadowLayout.updateShadow();
                shadowLayout.requestLayout();
                shadowLayout.postInvalidate();
            }
        }
    }

    /**
     * The caller picks the mode, which must match the type of layout passed, as the casts in the
     * callbacks rely on it.
     */
    public PullRefreshAnimatorAdapter(ViewGroup layout, int use) {
        this.mode = use;
        this.target = layout;
    }

    public PullRefreshAnimatorAdapter(AlarmAlertWindowManager window) {
        this.mode = 1;
        this.target = window;
    }
}
