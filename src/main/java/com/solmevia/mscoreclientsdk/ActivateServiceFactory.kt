/*
 * Builds a client-side MsCoreIActivateService for the named provider. It refreshes the manager's
 * version info, reconnects to the provider, and points the shared implementation at that
 * provider's IActivateService. It then returns a dynamic proxy that sends every call through
 * ServiceInvocationHandler. Because the object is a (String) -> MsCoreIActivateService, callers
 * use it as ActivateServiceFactory(name).
 */
package com.solmevia.mscoreclientsdk

import com.solmevia.activatepub.api.IActivateService
import com.solmevia.mscoreclientsdk.api.MsCoreIActivateService
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreIActivateServiceImpl
import provider.findServiceProvider
import proxy.ServiceInvocationHandler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object ActivateServiceFactory: (String) -> MsCoreIActivateService  {
    override fun invoke(providerName: String): MsCoreIActivateService {
        val instance:MsCoreManager = MsCoreManager.instance
        instance.initMsCoreApkVersion()
        instance.reConnectProvider(providerName)
        var serviceImpl:MsCoreIActivateServiceImpl= MsCoreIActivateServiceImpl.instance.value
        MsCoreManager.getContext()
        // This is null when no provider is found for providerName; the implementation is one
        // shared instance, so this also re-targets proxies returned by earlier calls.
        serviceImpl.activateService =
            findServiceProvider(providerName)?.getService(IActivateService::class.java) as IActivateService?
        val invocationHandler: InvocationHandler = ServiceInvocationHandler(
            serviceImpl,"MsCoreIActivateService")
        return Proxy.newProxyInstance(
            MsCoreIActivateServiceImpl::class.java.getClassLoader(),
            MsCoreIActivateServiceImpl::class.java.interfaces, invocationHandler
        ) as MsCoreIActivateService
    }
}
