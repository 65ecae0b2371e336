/*
 * Static holder for a shared callback and the start and end times of the last event, both zero
 * until set.
 */
package com.solmevia.clock.common.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class AlarmEventManager {
    public static final Function0<Unit> runnable = AlarmEventManagerRunnable.INSTANCE;
    public static long lastStartMillis = 0;
    public static long lastEndMillis = 0;
}
