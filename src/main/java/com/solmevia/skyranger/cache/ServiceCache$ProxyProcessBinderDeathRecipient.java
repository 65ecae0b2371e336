/*
 * Reacts to the death of a binder tied to process pid by unlinking itself and clearing that
 * process's matching entries from the services map in ProcessCache.
 */
package com.solmevia.skyranger.cache;

import android.os.IBinder;

import androidx.annotation.Keep;

import com.solmevia.skyranger.log.IPCLog;

@Keep
class ServiceCache$ProxyProcessBinderDeathRecipient implements IBinder.DeathRecipient {
    private static final String TAG = "ProxyProcessBinderDeathRecipient";

    private final IBinder iBinder;
    private final int pid;

    public ServiceCache$ProxyProcessBinderDeathRecipient(IBinder iBinder, int pid) {
        this.iBinder = iBinder;
        this.pid = pid;
    }

    @Keep
    @Override
    public void binderDied() {
        try {
            iBinder.unlinkToDeath(this, 0);
            // Locking the class object serializes these removals across all recipient instances;
            // any failure is logged as a warning and swallowed.
            synchronized (ServiceCache$ProxyProcessBinderDeathRecipient.class) {
                ProcessCache cache = ProcessCache.getInstance();
                cache.services.entrySet().removeIf(new CacheEntryIdPredicate(cache, pid));
            }
        } catch (Throwable e) {
            IPCLog.w(TAG, "[binderDied]", e);
        }
    }
}
