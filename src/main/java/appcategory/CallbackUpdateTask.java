package appcategory;

import com.solmevia.location.pub.api.SkyLocationCallback;
import com.solmevia.mscoreclientsdk.apiimpl.ServiceImpl;

import java.util.ArrayList;

import app.parcel.ArgChecks;

/* Adds (type 0) or removes (other types) a location callback on the service. */
public final class CallbackUpdateTask implements Runnable {
    public final int type;
    public final SkyLocationCallback callback;
    public final ServiceImpl service;

    public CallbackUpdateTask(ServiceImpl serviceImpl, SkyLocationCallback skyLocationCallback, int i) {
        this.type = i;
        this.service = serviceImpl;
        this.callback = skyLocationCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        SkyLocationCallback skyLocationCallback = this.callback;
        ServiceImpl serviceImpl = this.service;
        switch (i) {
            case 0:
                ArgChecks.checkParam(serviceImpl, "this$0");
                ArgChecks.checkParam(skyLocationCallback, "$callback");
                ArrayList callbacks = serviceImpl.callbacks;
                // The contains check keeps each callback registered once, so a single removal
                // undoes any number of adds.
                if (!callbacks.contains(skyLocationCallback)) {
                    callbacks.add(skyLocationCallback);
                    return;
                }
                return;
            // Any non-zero type removes. Removing a callback that is not registered leaves the
            // list unchanged.
            default:
                ArgChecks.checkParam(serviceImpl, "this$0");
                ArgChecks.checkParam(skyLocationCallback, "$callback");
                serviceImpl.callbacks.remove(skyLocationCallback);
                return;
        }
    }
}
