package com.solmevia.skydesign.overscroll;

import android.view.MotionEvent;

/**
 * Handles a gesture: onRelease on ACTION_UP/CANCEL, consumeTouch on each move. Both return whether
 * the event is consumed.
 */
public interface OverScrollTouchHandler {
    boolean onRelease();

    boolean consumeTouch(MotionEvent event);
}
