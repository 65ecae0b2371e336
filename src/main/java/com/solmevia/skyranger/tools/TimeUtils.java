package com.solmevia.skyranger.tools;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Time stamps that name service instances and callbacks: unique within the process.
 */
public final class TimeUtils {

    private static final AtomicLong LAST = new AtomicLong();

    private TimeUtils() {
    }

    public static long now() {
        return generateTimeStamp();
    }

    public static long generateTimeStamp() {
        long now = System.nanoTime();
        return LAST.updateAndGet(last -> Math.max(last + 1, now));
    }
}
