/*
 * Holds a callback for remaining milliseconds, a one-second interval, a stopped flag starting true
 * and the CountdownTickTimer that drives it.
 */
package com.solmevia.clock.ui.views.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CountDownSecondTimer {
    public final long interval = 1000L;
    public final Function1<Long, Unit> callback;
    public boolean isStopped = true;
    public CountdownTickTimer timer;

    public CountDownSecondTimer(Function1<Long, Unit> callback) {
        this.callback = callback;
    }

    public final String tag = "CountDownSecondTimer_" + CountDownSecondTimer.this.hashCode();

}
