/*
 * Tracks alarm trigger times by alarm id so that the platform power-off alarm is set to the
 * earliest one still more than two minutes away. setPowerOffAlarm and cancelAlarm update the
 * shared map, then call getEarliestValidAlarmTime, which prunes entries that are near or past,
 * persists what remains and returns the minimum. When a cancel leaves nothing valid, the power-off
 * alarm is cancelled through an IPC request and a broadcast instead.
 */
package com.solmevia.clock.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solmevia.clock.common.utils.datastore.DataStoreUtil;
import com.solmevia.clock.database.models.Alarm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;



public abstract class PowerOffAlarmUtil {

    /**
     * Lazily created map from alarm id to trigger time in epoch milliseconds, shared by every
     * method here.
     */
    public static final Lazy timeMap$delegate;

    /**
     * An alarm with a null id changes nothing.
     */
    public static final void cancelAlarm(Context context, Alarm alarm) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        Logger.debug("PowerOffAlarmUtil", "cancelAlarm begin:" + getTimeMap());
        Integer id = alarm.getId();
        if (id != null) {
            int iIntValue = id.intValue();
            getTimeMap().remove(Integer.valueOf(iIntValue));
            Long earliestValidAlarmTime = getEarliestValidAlarmTime();
            // Another alarm is still valid, so the power-off alarm is moved to that alarm rather
            // than cancelled.
            if (earliestValidAlarmTime != null) {
                AppPlatformUtils.INSTANCE.setPowerOffAlarm(earliestValidAlarmTime, context);
                return;
            }
            // The cancel requests carry this alarm's own time.
            long time = alarm.getTime();
            Bundle bundle = new Bundle();
            bundle.putLong("TIME", time);
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            AppPlatformUtils.INSTANCE.createIpcRequest(applicationContext, "/solmevia/timemanager", "cancelPowerOffAlarm", bundle);
            Intent intent = new Intent("org.codeaurora.poweroffalarm.action.CANCEL_ALARM");
            intent.addFlags(268435456);
            intent.addFlags(16777216);
            intent.putExtra("time", time);
            intent.setPackage("com.qualcomm.qti.poweroffalarm");
            context.sendBroadcast(intent);
            Logger.debug("PowerOffAlarmUtil", "cancelAlarm end:" + getTimeMap());
        }
    }

    /**
     * This has side effects: entries due within 120000 ms (two minutes), or already past, are
     * removed from the shared map, and the remaining entries are saved as "id:time" strings under
     * the key "time". Example: at now = 1000000, entries 1:1100000 and 2:1200000 leave only entry
     * 2, so 1200000 is returned; if no entries are left, the result is null.
     */
    public static final Long getEarliestValidAlarmTime() {
        Long lLongValue;
        Set<Map.Entry<Integer, Long>> setEntrySet = getTimeMap().entrySet();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry<Integer, Long> entry : setEntrySet) {
            if (entry.getValue().longValue() - System.currentTimeMillis() > 120000L) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        getTimeMap().clear();
        getTimeMap().putAll(linkedHashMap);
        Map<Integer, Long> timeMap = getTimeMap();
        ArrayList arrayList = new ArrayList(timeMap.size());
        for (Map.Entry<Integer, Long> entry : timeMap.entrySet()) {
            arrayList.add(entry.getKey() + ":" + entry.getValue());
        }
        Set setX1 = CollectionsKt.toSet(arrayList);
        DataStoreUtil.powerOffTimeStore.putData("time", setX1);
        // Scans the kept entries for the smallest time.
        Iterator it = linkedHashMap.entrySet().iterator();
        if (!it.hasNext()) {
            lLongValue = null;
        } else {
            lLongValue = ((Number) ((Map.Entry) it.next()).getValue()).longValue();
            while (it.hasNext()) {
                Long lValueOf = Long.valueOf(((Number) ((Map.Entry) it.next()).getValue()).longValue());
                if (lLongValue.compareTo(lValueOf) > 0) {
                    lLongValue = lValueOf;
                }
            }
        }
        return lLongValue;
    }

    public static final Map<Integer, Long> getTimeMap() {
        Object value = timeMap$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-timeMap>(...)");
        return (Map) value;
    }

    public static final void setPowerOffAlarm(Context context, Alarm alarm) {
        Intrinsics.checkNotNullParameter(context, "context");
        Map<Integer, Long> timeMap = getTimeMap();
        Logger.info("PowerOffAlarmUtil", "setPowerOffAlarm begin:" + alarm + ";" + timeMap);
        // Times two minutes away or less are refused before anything is stored, so the map and the
        // platform alarm stay unchanged.
        if (alarm.getTime() - System.currentTimeMillis() <= 120000L) {
            Logger.debug("PowerOffAlarmUtil", "set next power off alarm, time is invalid");
            return;
        }
        Integer id = alarm.getId();
        // A null id skips the store, yet the earliest time is still recomputed and the platform
        // alarm is set from it.
        if (id != null) {
            getTimeMap().put(Integer.valueOf(id.intValue()), Long.valueOf(alarm.getTime()));
        }
        Long earliestValidAlarmTime = getEarliestValidAlarmTime();
        if (earliestValidAlarmTime == null) {
            Logger.debug("PowerOffAlarmUtil", "no valid alarm time,return");
            return;
        }
        AppPlatformUtils.INSTANCE.setPowerOffAlarm(earliestValidAlarmTime, context);
        Logger.info("PowerOffAlarmUtil", "setPowerOffAlarm end:" + getTimeMap());
    }

    static {
        timeMap$delegate = LazyKt.lazy(PowerOffTimeMap.INSTANCE);
    }
}
