package com.solmevia.mscoreshare.common

import app.log.Logger

/**
 * The init block of a [ResettableLazy]: marks the service pending, registers the lazy, marks the
 * service active, then makes the value with the initializer; any failure is logged and yields
 * null, and a fresh Lazy takes the failed one's place.
 */
internal class ResettableLazyInitializer<T>(private val lazy: ResettableLazy<T>) : () -> T? {

    override fun invoke(): T? {
        val providerName = lazy.providerName
        val serviceName = lazy.serviceName
        return try {
            ServiceRegistry.markRecovered(providerName, serviceName)
            ServiceRegistry.lazyRegistry[serviceName] = lazy
            ServiceRegistry.markInitialized(providerName, serviceName)
            Logger.info("ResettableLazy", "makeInitBlock: $serviceName")
            lazy.initializer(providerName)
        } catch (e: Exception) {
            Logger.errorThrowable("ResettableLazy", e)
            // This call still gets null, but the next one makes the value again.
            lazy.lazyValue = lazy.createLazy()
            null
        }
    }

    override fun toString(): String {
        return if (lazy.lazyValue.isInitialized()) "$providerName Lazy value initialized." else "$providerName Lazy value not initialized yet."
    }

    private val providerName get() = lazy.providerName
}
