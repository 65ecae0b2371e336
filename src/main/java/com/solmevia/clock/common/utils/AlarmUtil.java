/*
 * Finds where an alarm belongs in a time-ordered alarm list, and asks the platform power manager
 * for timed wake locks through an IPC request.
 */
package com.solmevia.clock.common.utils;

import android.os.Bundle;

import com.android.app_base.BaseApplication;
import com.solmevia.clock.database.models.Alarm;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.log.Logger;

public abstract class AlarmUtil {

    /**
     * Returns the index of the first alarm at or after the given alarm's hour and minute, or the
     * list size if there is none; this is an insertion point only for a list sorted by time.
     * Example: for 07:00, 08:30, 09:00 and a new 08:30, index 1 matches on equal hour and minutes,
     * so 1 is returned and the new alarm goes before the equal one.
     */
    public static final int findInsertIndex(Alarm alarm, List<Alarm> list) {
        Intrinsics.checkNotNullParameter(alarm, "<this>");
        Intrinsics.checkNotNullParameter(list, "alarms");
        Iterator<Alarm> it = list.iterator();
        int i = 0;
        int i2 = 0;
        while (true) {
            if (it.hasNext()) {
                int i3 = i2 + 1;
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Alarm alarm2 = (Alarm) it.next();
                if (alarm2.getHour() > alarm.getHour()) {
                    return i2;
                }
                if (alarm2.getHour() == alarm.getHour() && alarm2.getMinutes() >= alarm.getMinutes()) {
                    return i2;
                }
                i++;
                i2 = i3;
            } else {
                return i;
            }
        }
    }

    /**
     * Requests a wake lock with a fixed 600000 ms (ten minute) timeout and discards the reply.
     */
    public static final void acquireAlarmWakeLock() {
        Logger.info("AlarmUtil", "newAlarmLockByTime 600000");
        Bundle bundle = new Bundle();
        bundle.putString("tag", "acmeclock_ring");
        bundle.putInt("type", 805306378);
        bundle.putLong("timeOut", 600000L);
        AppPlatformUtils.INSTANCE.createIpcRequest(BaseApplication.Companion.getContext(), "/solmevia/powerManager", "newWakeLockByTime", bundle);
    }

    /**
     * Makes the same request with a timeout chosen by the caller and returns the reply bundle from
     * createIpcRequest.
     */
    public static final Bundle acquireWakeLockByTime(long j) {
        Logger.info("AlarmUtil", "newWakeLockByTime " + j);
        Bundle bundle = new Bundle();
        bundle.putString("tag", "acmeclock");
        bundle.putInt("type", 1);
        bundle.putLong("timeOut", j);
        return AppPlatformUtils.INSTANCE.createIpcRequest(BaseApplication.Companion.getContext(), "/solmevia/powerManager", "newWakeLockByTime", bundle);
    }
}
