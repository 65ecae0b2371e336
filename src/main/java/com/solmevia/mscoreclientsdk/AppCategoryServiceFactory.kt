/*
 * Returns a MsCoreAppCategoryService proxy for the named provider. It reconnects the manager to
 * that provider, then initialises the shared AppCategoryClient with the app context and the
 * provider lookup result, which may be null. The client is wrapped in ServiceInvocationHandler,
 * which receives every call on the proxy.
 */
package com.solmevia.mscoreclientsdk

import appcategory.AppCategoryClient
import com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
import provider.findServiceProvider
import proxy.ServiceInvocationHandler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object AppCategoryServiceFactory: (String) -> MsCoreAppCategoryService {
    override fun invoke(providerName: String): MsCoreAppCategoryService {
        val instance:MsCoreManager = MsCoreManager.instance
        instance.initMsCoreApkVersion()
        instance.reConnectProvider(providerName)
        val appCategoryServiceImpl = AppCategoryClient.instance
        appCategoryServiceImpl.initService(
            MsCoreManager.getContext(),
            findServiceProvider(providerName)
        )
        val invocationHandler: InvocationHandler = ServiceInvocationHandler(
            appCategoryServiceImpl, "MsCoreAppCategoryService"
        )
        // The proxy exposes only the interfaces AppCategoryClient declares directly; if
        // MsCoreAppCategoryService is not among them, the cast throws ClassCastException.
        return Proxy.newProxyInstance(
            AppCategoryClient::class.java.getClassLoader(),
            AppCategoryClient::class.java.getInterfaces(), invocationHandler
        ) as MsCoreAppCategoryService
    }
}
