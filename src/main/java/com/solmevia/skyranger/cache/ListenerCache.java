/*
 * Process-wide singleton holding registered listeners and the set of content URIs already
 * observed. notifyProcessStopped sends a stop event to every listener: process listeners get the
 * process name and any other listener gets the component itself. registerProviderObserver attaches
 * one shared content observer per URI through the app context's ContentResolver.
 */
package com.solmevia.skyranger.cache;

import android.content.ComponentName;
import android.net.Uri;

import com.solmevia.skyranger.SkyRanger;
import com.solmevia.skyranger.api.ProcessStateListener;
import com.solmevia.skyranger.api.ProviderStateListener;
import com.solmevia.skyranger.log.IPCLog;
import com.solmevia.skyranger.tools.ExecutorManager;

import app.suggest.CursorObserver;
import app.parcel.IpcUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerCache {
    public static volatile ListenerCache instance;

    public final CursorObserver contentObserver = new CursorObserver(this, ExecutorManager.getInstance().handler, 2);

    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public final CopyOnWriteArraySet observedUris = new CopyOnWriteArraySet();

    public static ListenerCache getInstance() {
        if (instance == null) {
            synchronized (ListenerCache.class) {
                // The second check under the lock stops two racing first callers from creating
                // separate instances, and the volatile field publishes the finished object.
                if (instance == null) {
                    instance = new ListenerCache();
                }
            }
        }
        return instance;
    }

    public final void notifyProcessStopped(ComponentName process) {
        CopyOnWriteArrayList bitmap = this.listeners;
        // Walks from the end. A listener that throws, including one that is neither listener type
        // and fails the cast, is logged and the loop goes on to the rest.
        for (int j = bitmap.size() - 1; j >= 0; j--) {
            try {
                Object listener = bitmap.get(j);
                if (listener instanceof ProcessStateListener) {
                    ((ProcessStateListener) listener).onProcessStop(IpcUtils.getProviderState(process).processName);
                } else {
                    ProviderStateListener providerListener = (ProviderStateListener) listener;
                    providerListener.onProviderStop(process);
                }
            } catch (Exception e) {
                IPCLog.e("ListenerCache", "[onReceive][onProcessStop]", "exception", e);
            }
        }
    }

    public final void registerProviderObserver(Uri uri) {
        CopyOnWriteArraySet set = this.observedUris;
        if (!set.contains(uri)) {
            try {
                SkyRanger.getContext().getContentResolver().registerContentObserver(uri, false, this.contentObserver);
                // Added only after registration succeeds, so a URI whose registration threw is
                // tried again on the next call.
                set.add(uri);
            } catch (Exception exception) {
                IPCLog.w("ListenerCache", "[registerProviderObserver]", "exception", exception);
            }
        }
    }
}
