/*
 * Applies one state change to a location service when run, chosen by an integer type fixed at
 * construction. The changes either toggle the suppressLocationRequest flag, clear the callback or
 * geofence collections, or apply pending state through a static helper.
 */
package appcategory;

import com.solmevia.mscoreclientsdk.apiimpl.MsCoreLocationServiceImpl;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceStateTask implements Runnable {
    /**
     * 0 clears suppressLocationRequest, 1 clears callbacks, 2 clears geofences, 3 applies pending
     * state, and any other value sets suppressLocationRequest.
     */
    public final int type;
    public final MsCoreLocationServiceImpl service;

    public ServiceStateTask(MsCoreLocationServiceImpl serviceImpl, int i) {
        this.type = i;
        this.service = serviceImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        MsCoreLocationServiceImpl serviceImpl = this.service;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(serviceImpl, "this$0");
                serviceImpl.suppressLocationRequest = false;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(serviceImpl, "this$0");
                serviceImpl.locationCallbacks.clear();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(serviceImpl, "this$0");
                serviceImpl.geoFences.clear();
                return;
            case 3:
                // Unlike the other cases, this branch does no null check here and passes the
                // service to applyPendingState.
                MsCoreLocationServiceImpl.applyPendingState(serviceImpl);
                return;
            default:
                Intrinsics.checkNotNullParameter(serviceImpl, "this$0");
                serviceImpl.suppressLocationRequest = true;
                return;
        }
    }
}
