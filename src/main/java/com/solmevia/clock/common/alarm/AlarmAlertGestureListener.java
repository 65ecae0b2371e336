/*
 * Interprets gestures on the alarm or countdown alert window. A mostly upward scroll slides the
 * alert's root view off the top, and AlarmAlertOutAnimListener finishes the dismissal when that
 * slide ends. A single tap ends the alert at once and opens MainActivity on the alarm or countdown
 * page, picked by the window's mAlarmMode flag. Down, fling, long press and show press are not
 * handled.
 */
package com.solmevia.clock.common.alarm;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.android.app_base.BaseApplication;
import com.solmevia.clock.common.countdown.CountDownManager;
import com.solmevia.clock.common.utils.UiUtils;
import com.solmevia.clock.main.MainActivity;

import app.log.Logger;

public final class AlarmAlertGestureListener implements GestureDetector.OnGestureListener {
    public final AlarmAlertWindowManager alarmWindow;

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent event, MotionEvent e2, float xVelocity, float yVelocity) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent event, MotionEvent e1, float xDistanceOffset, float yDistanceOffset) {
        // The distance is the previous position minus the current one, so a positive y means the
        // finger moved up: x=5, y=30 passes (30 > 20 and 30 > 5), while x=40, y=30 fails and
        // returns false.
        if (yDistanceOffset > 20f && Math.abs(yDistanceOffset) > Math.abs(xDistanceOffset)) { // mostly vertical swipe upwards
            AlarmAlertWindowManager window = this.alarmWindow;
            Logger.info("AlarmAlertWindowManager", "outAnim");
            PathInterpolator interpolator = UiUtils.decelerateInterpolator;
            // When isRapidClick reports true for "outAnim" the slide is not started, yet the
            // scroll is still consumed by returning true.
            if (!UiUtils.isRapidClick("outAnim", 600L)) {
                View rootView = window.mRootView;
                // Moving up by the full height puts the view just above its start, e.g. a height
                // of 400 gives translationY -400.
                float translationY = -(float) rootView.getHeight();
                window.mRootView.animate().translationY(translationY).setListener(new AlarmAlertOutAnimListener(window)).start();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        AlarmAlertWindowManager window = this.alarmWindow;
        Logger.info("AlarmAlertWindowManager", "gotoAlarmApp");
        if (window.mAlarmMode) {
            window.stopAlarm();
            BaseApplication.Companion companion = BaseApplication.Companion;
            Intent intent = new Intent(companion.getContext(), MainActivity.class);
            intent.putExtra("position", "alarm");
            // Starting an activity from the application context, not an Activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            companion.getContext().startActivity(intent);
        } else {
            window.hideView(true);
            int countDownStatus = CountDownManager.status;
            BaseApplication.Companion companion = BaseApplication.Companion;
            CountDownManager.sendKillBroadcast(companion.getContext());
            Intent intent = new Intent(companion.getContext(), MainActivity.class);
            intent.putExtra("position", "countDown");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            companion.getContext().startActivity(intent);
        }
        return true;
    }


    public AlarmAlertGestureListener(AlarmAlertWindowManager window) {
        this.alarmWindow = window;
    }

}
