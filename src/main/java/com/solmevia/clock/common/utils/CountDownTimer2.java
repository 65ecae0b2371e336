/*
 * Holds the callbacks, a main-thread handler and a lazily built second timer for one countdown.
 * TimerTickRunnable delivers its ticks through handleTick and its finish through onFinish.
 */
package com.solmevia.clock.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.solmevia.clock.ui.views.utils.CountDownSecondTimer;

import app.log.Logger;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CountDownTimer2 {
    public final Handler handler;
    public Function0<Unit> onFinish;
    public Function1<Long, Unit> onTick;
    public long millisInFuture;
    public final String tag;

    public final Lazy<CountDownSecondTimer> timerState;

    /**
     * Drops the tick when the second timer reports stopped, so onTick does not fire after a stop;
     * a null onTick is ignored.
     */
    public static final void handleTick(long j, CountDownTimer2 countDownTimer2) {
        if (countDownTimer2.getSecondTimer().isStopped) {
            Object[] objArr = new Object[0];
            Logger.debug(countDownTimer2.tag, "handleTimer:stopped, return", objArr);
            return;
        }
        Function1<Long, Unit> alarmCallback = countDownTimer2.onTick;
        if (alarmCallback != null) {
            alarmCallback.invoke(Long.valueOf(j));
        }
    }

    public CountDownTimer2() {
        // The hash code in the tag tells instances apart in logs; the handler is bound to the main
        // looper.
        this.tag = "CountDownTimer" + hashCode();
        this.handler = new Handler(Looper.getMainLooper());
        this.timerState = LazyKt.lazy(new MTimerInitializer(this));
    }

    public CountDownSecondTimer getSecondTimer() {
        return timerState.getValue();
    }
}
