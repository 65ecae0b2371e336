package com.solmevia.skydesign.overscroll;

import android.view.MotionEvent;

import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * Handler that consumes every release and every touch event.
 */
public final class RecyclerViewOverScrollHandler implements OverScrollTouchHandler {
    public final SkyOverScrollRecyclerView recyclerView;

    @Override
    public final boolean onRelease() { return true; }

    @Override
    public final boolean consumeTouch(MotionEvent event) {
        return true;
    }

    public RecyclerViewOverScrollHandler(SkyOverScrollRecyclerView recyclerView) { this.recyclerView = recyclerView; }

    /**
     * Springs the released view back from its overscroll offset and hands touch back to the
     * edge handler.
     */
    public final void resetDrag() {
        SpringAnimation springOverScrollAnimation = this.recyclerView.getDragOverScrollAnim();
        if (springOverScrollAnimation != null)
            springOverScrollAnimation.start();
        this.recyclerView.activeTouchHandler = this.recyclerView.edgeTouchHandler;
    }
}
