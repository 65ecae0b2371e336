/*
 * Serves as the base for provider bindings. A subclass fills a table from interface simple name to
 * implementation info in initServiceData, construction then connects to the component
 * pkg/providerName, and create() looks up that table to ask SkyRanger for a singleton or a plain
 * remote object. After construction, currentApp is null only if initConnect caught an
 * IPCException, and in that case create() logs and returns null.
 */
package com.solmevia.mscoreshare.core

import android.content.ComponentName

import androidx.annotation.Keep

import factory.ServiceFactory

import serviceinfo.ServiceImplInfo

import com.solmevia.skyranger.SkyRanger
import com.solmevia.skyranger.exception.IPCException

import app.log.Logger

@Keep
open class BaseMsCoreServiceImpl(val pkg: String, val providerName: String) : ServiceFactory {
    companion object {
        private const val TAG = "BaseMsCoreServiceImpl"
    }

    private var currentApp: ComponentName? = null
    /**
     * Keyed by Class.simpleName, so interfaces with the same simple name from different packages
     * share one entry, and the later add wins.
     */
    private val serviceImpls = mutableMapOf<String, ServiceImplInfo>()

    open fun initServiceData() {
    }

    fun add(key: Class<*>, value: ServiceImplInfo) {
        serviceImpls[key.simpleName] = value
    }

    /**
     * This block must stay below both property declarations, because initializers run in
     * declaration order. Moved up, add() would hit an uninitialized map and currentApp's null
     * initializer would overwrite the connected component. initServiceData also runs during
     * superclass construction, before subclass fields are set.
     */
    init {
        initServiceData()
        initConnect()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> create(service: Class<T>): T? {
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }

        currentApp?.let {
            // A missing table entry throws a NullPointerException rather than returning null.
            val serviceInfo = serviceImpls[service.simpleName] ?: throw NullPointerException("please call serviceImpls add method in init method for adding implementation of the service ${service.simpleName}")
            val className = serviceInfo.className
            // For example, IActivateService has isSingle true and method getInstance, so it takes
            // the four-argument createSingleton. An empty method name falls back to the form
            // without a class name.
            val serverImpl = if (serviceInfo.isSingle) {
                val methodName = serviceInfo.methodName
                if (methodName.isNullOrEmpty()) {
                    SkyRanger.createSingleton(it, service)
                } else {
                    SkyRanger.createSingleton(it, className, service, methodName)
                }
            } else {
                SkyRanger.create(it, className, service)
            }
            return serverImpl as T
        }
        Logger.error(TAG, "Failed to get ${service.name}, Because failed to pull $pkg app, please intall $providerName app firstly")
        return null
    }

    fun initConnect() {
        try {
            currentApp = ComponentName(pkg, providerName)
            SkyRanger.connect(currentApp!!)
            Logger.info(TAG, "currentApp:$currentApp, isConnect:${SkyRanger.isConnect(currentApp!!)}")
        } catch (e: IPCException) {
            // Cleared before rethrowing, so a later create() logs and returns null instead of
            // using a component that failed to connect.
            currentApp = null
            Logger.errorThrowable(TAG, e)
            throw e
        }
    }
}
