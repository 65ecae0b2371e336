/*
 * Creates an internal MsCoreCloudService proxy for the named provider. After the manager
 * reconnects, the shared implementation is initialised with the app context and the provider
 * lookup, which may be null. Every call on the returned object is then sent through
 * ServiceInvocationHandler.
 */
package com.solmevia.mscoreclientsdk

import com.solmevia.mscoreclientsdk.api.MsCoreCloudService
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreCloudServiceImpl
import provider.findServiceProvider
import proxy.ServiceInvocationHandler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

internal object CloudSyncServiceFactory: (String) -> MsCoreCloudService  {
    override fun invoke(providerName: String): MsCoreCloudService {
        val instance: MsCoreManager = MsCoreManager.instance
        instance.initMsCoreApkVersion()
        instance.reConnectProvider(providerName)

        var  serviceImpl: MsCoreCloudServiceImpl = MsCoreCloudServiceImpl.instance
        // This runs on the shared instance, so a later call with another providerName
        // re-initialises it for all existing proxies.
        serviceImpl.initService(
            MsCoreManager.getContext(),findServiceProvider(providerName)
        )
        val invocationHandler: InvocationHandler = ServiceInvocationHandler(
            MsCoreCloudServiceImpl.instance,"MsCoreCloudService"
        )
        return Proxy.newProxyInstance(
            MsCoreCloudServiceImpl::class.java.classLoader,
            MsCoreCloudServiceImpl::class.java.getInterfaces(),
            invocationHandler
        ) as MsCoreCloudService
    }
}
