package com.solmevia.skydesign.overscroll;

import android.view.MotionEvent;

import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * Handler that always allows over-scroll and consumes every touch event.
 */
public final class RecyclerViewOverScrollHandler implements OverScrollTouchHandler {
    public final SkyOverScrollRecyclerView recyclerView;

    @Override
    public final boolean canOverScroll() { return true; }

    @Override
    public final boolean consumeTouch(MotionEvent event) {
        return true;
    }

    public RecyclerViewOverScrollHandler(SkyOverScrollRecyclerView recyclerView) { this.recyclerView = recyclerView; }

    /**
     * Cancels any running drag spring before handing touch back to the primary handler, so the old
     * animation stops moving the view.
     */
    public final void resetDrag() {
        SpringAnimation springOverScrollAnimation = this.recyclerView.getDragOverScrollAnim();
        if (springOverScrollAnimation != null)
            springOverScrollAnimation.cancel();
        this.recyclerView.activeTouchHandler = this.recyclerView.primaryTouchHandler;
    }
}
