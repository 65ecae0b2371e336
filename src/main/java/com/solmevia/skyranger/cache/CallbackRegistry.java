/*
 * Holds a concurrent map of objects keyed by Long, plus a volatile shared instance field.
 */
package com.solmevia.skyranger.cache;

import java.util.concurrent.ConcurrentHashMap;

public final class CallbackRegistry {
    public static volatile CallbackRegistry instance;

    public final ConcurrentHashMap<Long, Object> proxies = new ConcurrentHashMap<>();
}
