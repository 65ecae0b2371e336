package com.solmevia.skyranger.tools;

import com.solmevia.skyranger.cache.CallbackCache;

import java.lang.ref.Cleaner;

/**
 * The Cleaner that releases proxies and callbacks once nothing holds them.
 */
public final class CallbackCleanerHolder {

    public static volatile CallbackCleanerHolder instance;

    public static Cleaner cleaner;

    public static CallbackCleanerHolder getInstance() {
        if (instance == null) {
            synchronized (CallbackCleanerHolder.class) {
                if (instance == null) {
                    cleaner = Cleaner.create();
                    instance = new CallbackCleanerHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the cached entry of a callback once the callback object is collected.
     */
    public void track(long timeStamp, Object callback) {
        if (cleaner != null) {
            cleaner.register(callback, () -> CallbackCache.getInstance().removeByTimeStamp(timeStamp));
        }
    }
}
