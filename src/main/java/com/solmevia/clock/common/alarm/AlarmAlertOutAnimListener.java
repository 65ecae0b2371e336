/*
 * Finishes the swipe-out dismissal started from the alert gesture listener: when the slide ends,
 * the alert view is hidden, then an alarm is snoozed or, outside alarm mode, the countdown is told
 * to stop through a kill broadcast. A cancelled slide is only logged here.
 */
package com.solmevia.clock.common.alarm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

import com.android.app_base.BaseApplication;
import com.solmevia.clock.common.countdown.CountDownManager;

import app.log.Logger;

public final class AlarmAlertOutAnimListener extends AnimatorListenerAdapter {
    public final AlarmAlertWindowManager alarmWindow;

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        Logger.info("AlarmAlertWindowManager", "outAnim onCancel");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Logger.info("AlarmAlertWindowManager", "outAnim onEnd");
        this.alarmWindow.hideView(true);
        // Swiping away snoozes the alarm, while a tap in the gesture listener stops it.
        if (alarmWindow.mAlarmMode) {
            this.alarmWindow.snoozeAlarm();
        } else {
            int countDownStatus = CountDownManager.status;
            Context context = BaseApplication.Companion.getContext();
            CountDownManager.sendKillBroadcast(context);
        }

    }


    public AlarmAlertOutAnimListener(AlarmAlertWindowManager window) {
        this.alarmWindow = window;
    }

}
