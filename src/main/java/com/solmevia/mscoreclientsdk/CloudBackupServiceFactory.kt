/*
 * Returns a MsCoreCloudBackupService proxy after refreshing version info and reconnecting to the
 * named provider. Unlike the internal backup factory, it passes no remote service to the
 * implementation. Every call on the result reaches the singleton MsCoreCloudBackupServiceImpl
 * through ServiceInvocationHandler.
 */
package com.solmevia.mscoreclientsdk

import com.solmevia.mscoreclientsdk.api.MsCoreCloudBackupService
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreCloudBackupServiceImpl
import provider.findServiceProvider
import proxy.ServiceInvocationHandler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object  CloudBackupServiceFactory: (String) -> MsCoreCloudBackupService{
    override fun invoke(providerName: String): MsCoreCloudBackupService {
        val instance: MsCoreManager = MsCoreManager.instance
        instance.initMsCoreApkVersion()
        instance.reConnectProvider(providerName)
        var serviceImpl : MsCoreCloudBackupServiceImpl = MsCoreCloudBackupServiceImpl.getInstance()
        MsCoreManager.getContext()
        findServiceProvider(providerName)
        val invocationHandler: InvocationHandler = ServiceInvocationHandler(
            serviceImpl,"MsCoreCloudBackupService"
        )
        // The interfaces come from the implementation class alone, so the returned proxy can be
        // cast only to interfaces that class declares directly.
        return Proxy.newProxyInstance(
            MsCoreCloudBackupServiceImpl::class.java.classLoader,
            MsCoreCloudBackupServiceImpl::class.java.getInterfaces(), invocationHandler
        ) as MsCoreCloudBackupService
    }
}
