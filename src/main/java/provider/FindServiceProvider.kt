package provider

import app.log.Logger
import com.solmevia.skyranger.exception.IPCException
import lookup.ServiceLookup
import lookup.ServiceLookupCache

/**
 * The current lookup of a provider, null when there is none or it fails.
 */
fun findServiceProvider(providerName: String): ServiceLookup? {
    return try {
        ServiceLookupCache.lookups[providerName]
    } catch (e: IPCException) {
        Logger.errorThrowable("findServiceProvider", e)
        null
    }
}
