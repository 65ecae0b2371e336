package app.parcel;

import lookup.ServiceLookup;
import lookup.ServiceLookupCache;

/**
 * Base of MsCoreManager: the current lookup of each provider.
 */
public abstract class BaseCoreServiceManager {

    public ServiceLookup getServiceLookup(String providerName) {
        return ServiceLookupCache.lookups.get(providerName);
    }
}
