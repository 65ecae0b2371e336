package appcategory;

import com.solmevia.mscoreclientsdk.apiimpl.ServiceImpl;

import app.parcel.ArgChecks;

/**
 * Type selects one change: 0 clears ready, 1 clears callbacks, 2 clears customIds, 3 notifies, and
 * any other value sets ready.
 */
public final class ServiceStateTask implements Runnable {
    public final int type;
    public final ServiceImpl service;

    public ServiceStateTask(ServiceImpl serviceImpl, int i) {
        this.type = i;
        this.service = serviceImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        ServiceImpl serviceImpl = this.service;
        switch (i) {
            case 0:
                ArgChecks.checkParam(serviceImpl, "this$0");
                serviceImpl.ready = false;
                return;
            case 1:
                ArgChecks.checkParam(serviceImpl, "this$0");
                serviceImpl.callbacks.clear();
                return;
            case 2:
                ArgChecks.checkParam(serviceImpl, "this$0");
                serviceImpl.customIds.clear();
                return;
            case 3:
                // This case passes the service straight on without checkParam.
                ServiceImpl.notifyChanged(serviceImpl);
                return;
            // Any type outside 0 to 3 marks the service ready.
            default:
                ArgChecks.checkParam(serviceImpl, "this$0");
                serviceImpl.ready = true;
                return;
        }
    }
}
