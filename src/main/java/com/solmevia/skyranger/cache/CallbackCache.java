/*
 * Keeps callbacks in a process-wide map keyed by a (String, Long) pair, with each value a
 * ReferenceHolder that may hold its object weakly. Lookups and removals go by the pair's Long
 * timestamp through TimeStampFilter, which matches on that element alone.
 */
package com.solmevia.skyranger.cache;

import android.util.Pair;

import com.solmevia.skyranger.log.IPCLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public final class CallbackCache {
    static final String TAG = "CallbackCache";
    /**
     * Set lazily by getInstance; volatile so the double-checked lock sees a fully built instance.
     */
    public static volatile CallbackCache instance;
    public final ConcurrentHashMap<Pair<String, Long>, Object> callbacks =
            new ConcurrentHashMap<>();

    public static CallbackCache getInstance() {
        if (instance == null) {
            synchronized (CallbackCache.class) {
                if (instance == null) {
                    instance = new CallbackCache();
                }
            }
        }
        return instance;
    }

    /**
     * Streams entries whose key timestamp equals timeStamp into a set and takes one; with several
     * matches the pick follows set iteration order. A collected weak referent yields null and
     * drops the entry.
     */
    public final Object getCallback(final long timeStamp) {
        final ConcurrentHashMap<Pair<String, Long>, Object> tempCallbacks = this.callbacks;
        final Set<Map.Entry<Pair<String, Long>, Object>> set =
                (Set<Map.Entry<Pair<String, Long>, Object>>) tempCallbacks.entrySet().stream()
                        .filter(new TimeStampFilter(1,
                        timeStamp)).collect(Collectors.toSet());
        if(set.size() > 0) {
            final Map.Entry<Pair<String, Long>, Object> entry = set.iterator().next();
            final Object value = ((ReferenceHolder)entry.getValue()).getValue();
            if (value == null) {
                IPCLog.d(TAG, "[getCallback][Recycled]", "key", entry.getKey());
                tempCallbacks.remove(entry.getKey());
            }
            IPCLog.d(TAG, "[getCallback][Success]", "key", entry.getKey());
            return value;
        } else {
            IPCLog.d(TAG, "[getCallback][Null]", "timeStamp", timeStamp);
            return null;
        }
    }
    
    public final void removeByTimeStamp(final long timeStamp) {
        final ConcurrentHashMap<Pair<String, Long>, Object> tempCallbacks = this.callbacks;
        // Mode 0 removes every entry with this timestamp and logs each removed key.
        tempCallbacks.entrySet().removeIf(new TimeStampFilter(0, timeStamp));
        IPCLog.d(TAG, "[Remain]", "size", tempCallbacks.size());
    }
}
