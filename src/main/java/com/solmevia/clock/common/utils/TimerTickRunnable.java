/*
 * Runnable that delivers one countdown step for CountDownTimer2: a positive value goes to
 * handleTick as a tick, while zero or less invokes onFinish if it is set.
 */
package com.solmevia.clock.common.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TimerTickRunnable implements Runnable {
    /**
     * The value passed to onTick as the tick argument when it is positive.
     */
    public final long delayMillis;
    public final CountDownTimer2 timer;

    public TimerTickRunnable(long j, CountDownTimer2 countDownTimer2) {
        this.delayMillis = j;
        this.timer = countDownTimer2;
    }

    @Override
    public final void run() {
        CountDownTimer2 countDownTimer2 = this.timer;
        Intrinsics.checkNotNullParameter(countDownTimer2, "this$0");
        long j = this.delayMillis;
        if (j > 0) {
            CountDownTimer2.handleTick(j, countDownTimer2);
            return;
        }
        Function0<Unit> actionCallback = countDownTimer2.onFinish;
        if (actionCallback != null) {
            actionCallback.invoke();
        }
    }
}
