/*
 * Predicate over map entries keyed by a (String, Long) pair, matching when the pair's Long equals
 * timeStamp; mode 0 also logs each matched key, and every other mode matches silently.
 */
package com.solmevia.skyranger.cache;

import android.util.Pair;

import com.solmevia.skyranger.log.IPCLog;

import java.util.Map;
import java.util.function.Predicate;

public final class TimeStampFilter implements Predicate {
    public final int mode;
    public final long timeStamp;

    @Override
    public boolean test(Object obj) {
        int i = mode;
        long timeStamp = this.timeStamp;
        switch (i) {
            case 0:
                Map.Entry it = (Map.Entry) obj;
                // The boxed Long is unboxed before ==, so timestamps compare by value, not by
                // object identity.
                if ((((Long) ((Pair) it.getKey()).second) == timeStamp)) {
                    IPCLog.d(CallbackCache.TAG,
                            "[passive][removeCallback]", "key", it.getKey());
                    return true;
                } else return false;
            default:
                return ((Long) ((Pair) ((Map.Entry) obj).getKey()).second)
                        == timeStamp;
        }
    }

    public TimeStampFilter(int i, long j) {
        this.mode = i;
        this.timeStamp = j;
    }
}
