package com.solmevia.clock.common.alarm;

import functions.ActionCallback;

public abstract class AlarmEventManager {
    public static final ActionCallback runnable = AlarmEventManager$runnable$1.INSTANCE;
    /**
     * Both timestamps hold 0 until assigned.
     */
    public static long lastStartMillis = 0;
    public static long lastEndMillis = 0;
}
