package com.solmevia.mscoreshare.common

import java.util.concurrent.atomic.AtomicReference

import app.log.Logger

/**
 * The value is a signal only: null when the provider is already active, Unit otherwise; the work
 * happens through the initializer's side effects.
 */
internal class ResettableLazy(private val name: String, val description: String, val initializer: (String?) -> Unit) : Lazy<Unit?> {
    companion object {
        private val UNINITIALIZED = Any()
        private val DONE = Any()
    }

    /**
     * Starts at UNINITIALIZED; states are compared by identity with the sentinels.
     */
    private val valueUpdater: AtomicReference<Any> =
        AtomicReference(UNINITIALIZED)

    /**
     * True only once the stored value is the DONE sentinel.
     */
    override fun isInitialized(): Boolean = valueUpdater.get() === DONE

    override val value: Unit?
        get() {
            if (valueUpdater.get() === DONE) {
                Logger.info("ResettableLazy", "Service[$description] is initialized.")

                if(ResettableLazyProviderCheck(name, description)) {
                    Logger.info("ResettableLazy", "Provider[$name] of Service[$description] is active.")
                    // null tells the caller that no init was needed.
                    return null
                }
                else {
                    Logger.info("ResettableLazy", "Provider[$name] of Service[$description] is NOT active，now make init.")
                }
            }

            // updateAndGet may call its function more than once under contention, so the mapping
            // must stay free of side effects.
            valueUpdater.updateAndGet {
                when (it) {
                    UNINITIALIZED -> makeInitBlock()
                    else -> DONE
                } as Any
            }

            return Unit
        }

    // Registers this lazy in the registry, then runs the initializer; any failure is logged and yields null.
    private fun makeInitBlock(): () -> Unit? = {
        try {
            ServiceRegistry.beforeRegister(name, description)
            ServiceRegistry.lazyRegistry.a[description] = this
            ServiceRegistry.afterRegister(name, description)
            Logger.info("ResettableLazy", "makeInitBlock: $description")
            initializer(name)
        } catch (e: Exception) {
            Logger.errorThrowable("ResettableLazy", e)
            null
        }
    }

    override fun toString(): String {
        return if (valueUpdater.get() == DONE) "$name Lazy value initialized." else "$name Lazy value not initialized yet."
    }

}
