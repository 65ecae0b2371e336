package com.solmevia.clock.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * In mode 0, the view shrinks to 90% on ACTION_DOWN and returns to full size on ACTION_UP or
 * ACTION_CANCEL, over 200 ms each.
 */
public final class ScaleTouchListener implements View.OnTouchListener {
    public final int mode;

    public ScaleTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                int action = motionEvent.getAction();
                if (action == 0) {
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200L).start();
                    break;
                } else if (action == 1 || action == 3) {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(200L).start();
                    break;
                }
                break;
            default:
                return true;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs. Other modes return true and consume every touch.
        return false;
    }
}
