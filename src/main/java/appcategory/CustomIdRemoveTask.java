/*
 * Removes geofence entries from a location service when run. Each constructor fixes the type along
 * with a matching payload, and run casts the payload according to that type.
 */
package appcategory;

import com.solmevia.mscoreclientsdk.apiimpl.MsCoreLocationServiceImpl;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/* Removes a single custom id (type 0) or a list of custom ids (type 1) from the service. */
public final class CustomIdRemoveTask implements Runnable {
    public final int type;
    /**
     * The payload is a String for type 0 and a List for type 1; the run casts depend on the
     * constructor having set both together.
     */
    public final Object payload;
    public final MsCoreLocationServiceImpl service;

    /**
     * A (service, String) argument order selects single-id removal.
     */
    public CustomIdRemoveTask(MsCoreLocationServiceImpl serviceImpl, String str) {
        this.type = 0;
        this.service = serviceImpl;
        this.payload = str;
    }

    /**
     * A (List, service) argument order selects list removal.
     */
    public CustomIdRemoveTask(List list, MsCoreLocationServiceImpl serviceImpl) {
        this.type = 1;
        this.payload = list;
        this.service = serviceImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MsCoreLocationServiceImpl serviceImpl = this.service;
                String str = (String) this.payload;
                Intrinsics.checkNotNullParameter(serviceImpl, "this$0");
                Intrinsics.checkNotNullParameter(str, "$customId");
                // Removes the entry for that one custom id from the service's geoFences.
                serviceImpl.geoFences.remove(str);
                return;
            default:
                List list = (List) this.payload;
                MsCoreLocationServiceImpl serviceImpl2 = this.service;
                Intrinsics.checkNotNullParameter(list, "$removeCustomIds");
                Intrinsics.checkNotNullParameter(serviceImpl2, "this$0");
                // Ids are removed one by one in list order; an empty list changes nothing, and a
                // non-String element throws ClassCastException.
                Iterator iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    serviceImpl2.geoFences.remove((String) iterator2.next());
                }
                return;
        }
    }
}
