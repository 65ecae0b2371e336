/*
 * Changes a location service's callback list when run: type 0 registers the callback, and any
 * other type unregisters it. The service, callback and type are captured at construction, so run
 * only applies a decision already made.
 */
package appcategory;

import com.solmevia.location.pub.api.SkyLocationCallback;
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreLocationServiceImpl;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/* Adds (type 0) or removes (other types) a location callback on the service. */
public final class CallbackUpdateTask implements Runnable {
    /**
     * 0 means add; every other value, for example 1, means remove.
     */
    public final int type;
    public final SkyLocationCallback callback;
    public final MsCoreLocationServiceImpl service;

    public CallbackUpdateTask(MsCoreLocationServiceImpl serviceImpl, SkyLocationCallback skyLocationCallback, int i) {
        this.type = i;
        this.service = serviceImpl;
        this.callback = skyLocationCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        SkyLocationCallback skyLocationCallback = this.callback;
        MsCoreLocationServiceImpl serviceImpl = this.service;
        switch (i) {
            case 0:
                // Both checks throw if the service or callback is null.
                Intrinsics.checkNotNullParameter(serviceImpl, "this$0");
                Intrinsics.checkNotNullParameter(skyLocationCallback, "$callback");
                ArrayList callbacks = serviceImpl.locationCallbacks;
                // The contains check keeps the list free of duplicates. Adding the same callback
                // twice leaves one entry.
                if (!callbacks.contains(skyLocationCallback)) {
                    callbacks.add(skyLocationCallback);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(serviceImpl, "this$0");
                Intrinsics.checkNotNullParameter(skyLocationCallback, "$callback");
                // ArrayList.remove(Object) drops only the first equal element and does nothing if
                // the callback is absent.
                serviceImpl.locationCallbacks.remove(skyLocationCallback);
                return;
        }
    }
}
