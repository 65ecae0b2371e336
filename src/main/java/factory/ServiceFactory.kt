package factory

/**
 * Makes the proxy of a service interface.
 */
interface ServiceFactory {

    fun <T : Any> create(service: Class<T>): T?
}
