package lookup

import java.util.concurrent.ConcurrentHashMap

/**
 * The current [ServiceLookup] of each provider, by provider name.
 */
object ServiceLookupCache {

    @JvmField
    val lookups = ConcurrentHashMap<String, ServiceLookup>()
}
