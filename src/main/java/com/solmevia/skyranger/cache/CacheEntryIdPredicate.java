/*
 * Predicate over map entries keyed by a Pair whose first element is an Integer id. A matching
 * entry has its CachedServiceInfo value handed to ProcessCache.release before true is returned.
 */
package com.solmevia.skyranger.cache;

import android.util.Pair;

import java.util.Map;
import java.util.function.Predicate;

public final class CacheEntryIdPredicate implements Predicate {
    public final ProcessCache cache;

    public final int id;

    public CacheEntryIdPredicate(ProcessCache cache, int id) {
        this.cache = cache;
        this.id = id;
    }

    @Override
    public final boolean test(Object entry) {
        Map.Entry mapEntry = (Map.Entry) entry;
        // Throws NullPointerException here if the predicate was built with a null cache.
        this.cache.getClass();
        Pair pair = (Pair) mapEntry.getKey();
        boolean matches = ((Integer) pair.first).intValue() == this.id;
        if (matches) {
            CachedServiceInfo info = (CachedServiceInfo) mapEntry.getValue();
            ProcessCache.release(info);
        }
        return matches;
    }
}
