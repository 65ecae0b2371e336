/*
 * Produces a MsCoreCloudBackupInternalService for the named provider. It reconnects the manager
 * and hands the singleton implementation the provider's ICloudBackupIpcService. It then wraps that
 * implementation in a proxy whose calls all pass through ServiceInvocationHandler. The order
 * matters: the reconnect runs before the provider lookup that feeds ipcService.
 */
package com.solmevia.mscoreclientsdk

import com.solmevia.cloud.common.ipc.backup.ICloudBackupIpcService
import com.solmevia.mscoreclientsdk.api.MsCoreCloudBackupInternalService
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreCloudBackupInternalServiceImpl
import provider.findServiceProvider
import proxy.ServiceInvocationHandler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object  CloudBackupInternalServiceFactory: (String) -> MsCoreCloudBackupInternalService{
    override fun invoke(providerName: String): MsCoreCloudBackupInternalService {
        val instance: MsCoreManager = MsCoreManager.instance
        instance.initMsCoreApkVersion()
        instance.reConnectProvider(providerName)
        var serviceImpl : MsCoreCloudBackupInternalServiceImpl = MsCoreCloudBackupInternalServiceImpl.getInstance()
        MsCoreManager.getContext()
        // Set to null when the provider is missing or returns nothing; because the implementation
        // is shared, this replaces the ipcService seen by every earlier proxy.
        serviceImpl.ipcService =
            findServiceProvider(providerName)?.getService(ICloudBackupIpcService::class.java) as ICloudBackupIpcService?
        val invocationHandler: InvocationHandler = ServiceInvocationHandler(
            serviceImpl,"MsCoreCloudBackupInternalService"
        )
        // The proxy exposes only the interfaces the implementation class declares itself, so the
        // cast depends on MsCoreCloudBackupInternalService being declared there.
        return Proxy.newProxyInstance(
            MsCoreCloudBackupInternalServiceImpl::class.java.classLoader,
            MsCoreCloudBackupInternalServiceImpl::class.java.getInterfaces(), invocationHandler
        ) as MsCoreCloudBackupInternalService
    }
}
