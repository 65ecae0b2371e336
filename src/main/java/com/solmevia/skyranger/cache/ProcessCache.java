package com.solmevia.skyranger.cache;

import android.os.RemoteException;
import android.util.Pair;

import com.solmevia.skyranger.api.IRecycle;
import com.solmevia.skyranger.log.IPCLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The service instances that this side serves: keyed by Pair(caller pid, creation time stamp) for
 * instances made by a constructor, Pair(-1, service name) for singletons.
 */
public final class ProcessCache {

    public static volatile ProcessCache instance;

    public final ConcurrentHashMap<Pair<Integer, String>, CachedServiceInfo> services = new ConcurrentHashMap<>();

    public static ProcessCache getInstance() {
        if (instance == null) {
            synchronized (ProcessCache.class) {
                if (instance == null) {
                    instance = new ProcessCache();
                }
            }
        }
        return instance;
    }

    /**
     * Caches a service; when the caller sent its state binder, the caller's entries go when its
     * process dies.
     */
    public void putService(int pid, String key, CachedServiceInfo info) {
        services.put(new Pair<>(pid, key), info);
        if (info.binderToken != null && pid != -1) {
            try {
                info.binderToken.linkToDeath(new ServiceCache$ProxyProcessBinderDeathRecipient(info.binderToken, pid), 0);
            } catch (RemoteException e) {
                IPCLog.w("ProcessCache", "[putService]", "exception", e);
                if (services.remove(new Pair<>(pid, key), info)) {
                    release(info);
                }
            }
        }
    }

    /**
     * Tells a removed service that it is dropped.
     */
    public static void release(CachedServiceInfo info) {
        if (info != null && info.instance instanceof IRecycle) {
            ((IRecycle) info.instance).onRecycle();
        }
    }
}
