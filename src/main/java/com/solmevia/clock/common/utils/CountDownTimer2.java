package com.solmevia.clock.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.solmevia.clock.ui.views.utils.CountDownSecondTimer;

import callbacks.ActionCallback;
import callbacks.AlarmCallback;
import app.log.Logger;
import runtime.Lazy;

public final class CountDownTimer2 {
    public final Handler handler;
    public ActionCallback onFinish;
    public AlarmCallback onTick;
    public long remainingMillis;
    public final String tag;

    public final Lazy timerState;

    /**
     * Ticks are dropped once the timer state reports stopped, so onTick never fires after a stop.
     */
    public static final void handleTick(long j, CountDownTimer2 countDownTimer2) {
        if (((CountDownSecondTimer) countDownTimer2.timerState.getValue()).stopped) {
            Object[] objArr = new Object[0];
            Logger.debug(countDownTimer2.tag, "handleTimer:stopped, return", objArr);
            return;
        }
        AlarmCallback alarmCallback = countDownTimer2.onTick;
        if (alarmCallback != null) {
            alarmCallback.invoke(Long.valueOf(j));
        }
    }

    /**
     * The hash code in the tag keeps log lines from separate instances apart. The handler is bound
     * to the main looper, so posted ticks run on the UI thread.
     */
    public CountDownTimer2() {
        this.tag = androidx.activity.d_2.g("CountDownTimer", hashCode());
        this.handler = new Handler(Looper.getMainLooper());
        this.timerState = kotlin.a_2.c(new CountDownTimer$mTimer$2(this));
    }
}
