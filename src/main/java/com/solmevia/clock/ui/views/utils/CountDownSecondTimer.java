package com.solmevia.clock.ui.views.utils;

import callback.AlarmCallback;

public final class CountDownSecondTimer {
    public final long intervalMs = 1000L;
    public final AlarmCallback callback;
    public boolean running = true;
    public CountdownTickTimer timer;

    public CountDownSecondTimer( AlarmCallback callback) {
        this.callback = callback;
    }

    /**
     * The hash code gives each instance its own tag for logging.
     */
    public final String tag = "CountDownSecondTimer_" + CountDownSecondTimer.this.hashCode();

}
