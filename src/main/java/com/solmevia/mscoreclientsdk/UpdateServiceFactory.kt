/*
 * Returns a MsCoreUpdateService proxy after refreshing version info and reconnecting to the named
 * provider. No remote service is passed to the implementation. Every call on the result goes
 * through ServiceInvocationHandler to the singleton MsCoreUpdateServiceImpl.
 */
package com.solmevia.mscoreclientsdk

import com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreUpdateServiceImpl
import provider.findServiceProvider
import proxy.ServiceInvocationHandler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object  UpdateServiceFactory: (String) -> MsCoreUpdateService{
    override fun invoke(providerName: String): MsCoreUpdateService {
        val instance: MsCoreManager = MsCoreManager.instance
        instance.initMsCoreApkVersion()
        instance.reConnectProvider(providerName)
        var serviceImpl : MsCoreUpdateServiceImpl = MsCoreUpdateServiceImpl.getInstance()
        MsCoreManager.getContext()
        findServiceProvider(providerName)
        val invocationHandler: InvocationHandler = ServiceInvocationHandler(
            serviceImpl,"MsCoreUpdateService"
        )
        // The proxy implements only the interfaces the implementation class declares directly,
        // which is what this cast relies on.
        return Proxy.newProxyInstance(
            MsCoreUpdateServiceImpl::class.java.classLoader,
            MsCoreUpdateServiceImpl::class.java.getInterfaces(), invocationHandler
        ) as MsCoreUpdateService
    }
}
