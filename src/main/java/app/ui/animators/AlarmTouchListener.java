package app.ui.animators;

import android.view.MotionEvent;
import android.view.View;

import com.solmevia.clock.common.alarm.AlarmAlertWindowManager;

/**
 * Hands the floating alarm window's touches to its gesture detector (kind 1), which turns a tap
 * and a swipe up into the window's stop and snooze.
 */
public final class AlarmTouchListener implements View.OnTouchListener {
    public final int kind;
    public final AlarmAlertWindowManager window;

    public AlarmTouchListener(int kind, AlarmAlertWindowManager window) {
        this.kind = kind;
        this.window = window;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return window.mGestureDetector.onTouchEvent(event);
    }
}
