package com.solmevia.clock.ui.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

import app.log.Logger;

/**
 * Handles flings on CustomScrollView. Only a fling that starts part-way through the top section,
 * at a moderate speed, is taken over. It then schedules the view's own release task instead of
 * letting a normal fling run.
 */
public final class ScrollViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CustomScrollView view;

    public ScrollViewGestureListener(CustomScrollView customScrollView) {
        this.view = customScrollView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        boolean handled;
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        CustomScrollView customScrollView = this.view;
        Logger.debug("CustomScrollView", "onFling: y=" + velocityY + ",scrollY=" + customScrollView.getScrollY() + "," + customScrollView.localTimeTopPadding + "," + customScrollView.shortHeight + "," + customScrollView.tallHeight);
        // Scroll positions of 0, or of localTimeTopPadding - 1 and above, fall outside the band
        // and are not handled. For example, with a padding of 200 only scrollY from 1 to 198
        // qualifies.
        if (customScrollView.getScrollY() > 0 && customScrollView.getScrollY() < customScrollView.localTimeTopPadding - 1) {
            // The speed must lie within [shortHeight, tallHeight]. Example: with bounds 100 and
            // 5000, a velocity of -800 is handled, while -50 or 6000 returns false.
            if (Math.abs(velocityY) < customScrollView.shortHeight || Math.abs(velocityY) > customScrollView.tallHeight) {
                return false;
            }
            Runnable runnable = customScrollView.scrollReleaseTask;
            // Any pending release task is removed first, so a burst of flings leaves only one run,
            // 30 ms after the last of them.
            customScrollView.removeCallbacks(runnable);
            customScrollView.postDelayed(runnable, 30L);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
