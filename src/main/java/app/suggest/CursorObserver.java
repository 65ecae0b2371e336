package app.suggest;

import android.content.ComponentName;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import app.parcel.IpcUtils;
import com.solmevia.skyranger.cache.ListenerCache;
import com.solmevia.skyranger.log.IPCLog;
import com.solmevia.skyranger.tools.ExecutorManager;

import java.net.URLDecoder;
import java.util.Iterator;

import task.NotifyTask;

/**
 * Observer shared by several owners; kind picks the owner type and how target is cast. Kind 0
 * serves a cursor adapter, kinds 1 and 2 act only on the URI form of onChange. Kinds 0 and 1 (a
 * cursor adapter and an emoji font loader, merged library code) are in CursorObserverKinds.java,
 * out of the build.
 */
public final class CursorObserver extends ContentObserver {
    // Selects which owner type this observer serves.
    public final int kind;
    public final Object target;

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        switch (this.kind) {
            case 2 -> {
                super.onChange(selfChange, uri);
                if (uri != null) {
                    try {
                        // The URI is percent-decoded as UTF-8 before lookup; a malformed escape
                        // throws and ends in the catch below.
                        ComponentName componentFinder = IpcUtils.findComponentByUri(URLDecoder.decode(uri.toString(), "utf-8"));
                        if (componentFinder != null) {
                            String processName = IpcUtils.getProviderState(componentFinder).processName;
                            Iterator iterator = ((ListenerCache) this.target).listeners.iterator();
                            while (iterator.hasNext()) {
                                // The component and process name are resolved once, then one task
                                // per registered listener goes to the executor.
                                ExecutorManager.execute(true, false, new NotifyTask(this, iterator.next(), processName, componentFinder, 2));
                            }
                        } else {
                            IPCLog.w("ListenerCache", "[onChange] uri is not valid");
                        }
                    } catch (Exception e) {
                        IPCLog.w("ListenerCache", "[onChange]", "exception", e);
                    }
                }
            }
            // The base two-argument onChange forwards to onChange(boolean); kind 0's requery
            // overrides that in CursorObserverKinds.java, out of the build.
            default -> super.onChange(selfChange, uri);
        }
    }

    public CursorObserver(Object obj, Handler handler, int i2) {
        super(handler);
        this.kind = i2;
        this.target = obj;
    }
}
