/*
 * Builds a MsCoreLocationService proxy for the named provider. The manager refreshes its version
 * info and reconnects first. The singleton implementation is then initialised with the app context
 * and the provider lookup result, which may be null. ServiceInvocationHandler receives every call
 * on the returned proxy.
 */
package com.solmevia.mscoreclientsdk

import com.solmevia.mscoreclientsdk.api.MsCoreLocationService
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreLocationServiceImpl
import provider.findServiceProvider
import proxy.ServiceInvocationHandler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object  LocationServiceFactory: (String) -> MsCoreLocationService {
    override fun invoke(providerName: String): MsCoreLocationService {
        val instance: MsCoreManager = MsCoreManager.instance
        instance.initMsCoreApkVersion()
        instance.reConnectProvider(providerName)


        var  serviceImpl: MsCoreLocationServiceImpl = MsCoreLocationServiceImpl.getInstance()
        // The implementation is shared, so calling the factory with a different provider
        // re-initialises it for every proxy already returned.
        serviceImpl.initService(
            MsCoreManager.getContext(),findServiceProvider(providerName)
        )
        val invocationHandler: InvocationHandler = ServiceInvocationHandler(
            MsCoreLocationServiceImpl.getInstance(),"MsCoreLocationService"
        )
        return Proxy.newProxyInstance(
            MsCoreLocationServiceImpl::class.java.classLoader,
            MsCoreLocationServiceImpl::class.java.getInterfaces(),
            invocationHandler
        ) as MsCoreLocationService
    }
}
