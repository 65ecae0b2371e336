/*
 * Builds an internal MsCoreCloudSyncInternalService proxy. It refreshes version info and
 * reconnects to the named provider. It looks up no service and initialises nothing on the
 * implementation, so providerName affects only the reconnect. All calls go through
 * ServiceInvocationHandler to the singleton implementation.
 */
package com.solmevia.mscoreclientsdk

import com.solmevia.mscoreclientsdk.api.MsCoreCloudSyncInternalService
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreCloudSyncInternalServiceImpl
import proxy.ServiceInvocationHandler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

internal object CloudSyncInternalServiceFactory: (String) -> MsCoreCloudSyncInternalService  {
    override fun invoke(providerName: String): MsCoreCloudSyncInternalService {
        val instance: MsCoreManager = MsCoreManager.instance
        instance.initMsCoreApkVersion()
        instance.reConnectProvider(providerName)

        var  serviceImpl: MsCoreCloudSyncInternalServiceImpl = MsCoreCloudSyncInternalServiceImpl.getInstance()
        val invocationHandler: InvocationHandler = ServiceInvocationHandler(
            serviceImpl,"MsCoreCloudSyncInternalService"
        )
        // The proxy implements just the interfaces MsCoreCloudSyncInternalServiceImpl declares; a
        // missing declaration would make this cast throw.
        return Proxy.newProxyInstance(
            MsCoreCloudSyncInternalServiceImpl::class.java.classLoader,
            MsCoreCloudSyncInternalServiceImpl::class.java.getInterfaces(),
            invocationHandler
        ) as MsCoreCloudSyncInternalService
    }
}
