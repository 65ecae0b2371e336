package com.solmevia.mscoreshare.common

import app.log.Logger

/**
 * The init block of a [ResettableLazy]: marks the service pending, registers the lazy, marks the
 * service active, then makes the value with the initializer; any failure is logged and yields
 * null.
 */
internal class ResettableLazyInitializer<T>(private val lazy: ResettableLazy<T>) : () -> T? {

    override fun invoke(): T? {
        val name = lazy.name
        val description = lazy.description
        return try {
            ServiceRegistry.markRecovered(name, description)
            ServiceRegistry.lazyRegistry[description] = lazy
            ServiceRegistry.markInitialized(name, description)
            Logger.info("ResettableLazy", "makeInitBlock: $description")
            lazy.initializer(name)
        } catch (e: Exception) {
            Logger.errorThrowable("ResettableLazy", e)
            null
        }
    }

    override fun toString(): String {
        return if (lazy.lazyValue.isInitialized()) "$name Lazy value initialized." else "$name Lazy value not initialized yet."
    }

    private val name get() = lazy.name
}
