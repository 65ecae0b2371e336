/*
 * Binds accountsdk's IAccountService and IDeviceService to the AccountProvider component, in a
 * different package from the mscoreservice bindings.
 */
package com.solmevia.mscoreshare.core

import androidx.annotation.Keep

import serviceinfo.ServiceImplInfo

import com.solmevia.accountsdk.IAccountService
import com.solmevia.accountsdk.IDeviceService

@Keep
class MsCoreAccountSkyRanger: BaseMsCoreServiceImpl("com.solmevia.account", "com.solmevia.account.intf.AccountProvider") {

    /**
     * Both account interfaces are singletons reached through getSingle in the com.solmevia.account
     * package, not mscoreservice.
     */
    override fun initServiceData() {
        // The lookup keys are the simple names IAccountService and IDeviceService, not
        // MsCoreAccountService.
        add(IAccountService::class.java, ServiceImplInfo("com.solmevia.account.intf.AccountServiceImpl", "getSingle", isSingle = true))
        add(IDeviceService::class.java, ServiceImplInfo("com.solmevia.account.device.impl.DeviceServiceImpl", "getSingle", isSingle = true))
    }

}
