package lookup

/**
 * Which provider a [ServiceLookup] reaches.
 */
class ServiceLookupConfig {

    var provider: String? = null
        private set

    fun setProvider(provider: String) {
        this.provider = provider
    }
}
