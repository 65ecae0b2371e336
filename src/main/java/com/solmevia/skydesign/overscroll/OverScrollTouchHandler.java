package com.solmevia.skydesign.overscroll;

import android.view.MotionEvent;

/**
 * Reports whether over-scroll is allowed and whether an event is consumed.
 */
public interface OverScrollTouchHandler {
    boolean canOverScroll();

    boolean consumeTouch(MotionEvent event);
}
