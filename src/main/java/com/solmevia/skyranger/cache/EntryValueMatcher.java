/*
 * Predicate over map entries whose values are CachedServiceInfo. It matches when the stored
 * instance is the very token object, and hands that entry to ProcessCache.release before reporting
 * the match.
 */
package com.solmevia.skyranger.cache;

import java.util.Map;
import java.util.function.Predicate;

public final class EntryValueMatcher implements Predicate {
    public final ProcessCache cache;

    public final Object token;

    public EntryValueMatcher(ProcessCache cache, Object token) {
        this.cache = cache;
        this.token = token;
    }

    @Override
    public final boolean test(Object entry) {
        Map.Entry mapEntry = (Map.Entry) entry;
        this.cache.getClass();
        CachedServiceInfo info = (CachedServiceInfo) mapEntry.getValue();
        // Reference identity, not equals.
        boolean matches = info.instance == this.token;
        if (matches) {
            ProcessCache.release(info);
        }
        return matches;
    }
}
