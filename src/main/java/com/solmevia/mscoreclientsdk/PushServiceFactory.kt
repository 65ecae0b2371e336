/*
 * Creates a MsCorePushService proxy that needs no provider name and so does no reconnect. It
 * refreshes version info, gives the singleton implementation the app context, and routes all proxy
 * calls through ServiceInvocationHandler.
 */
package com.solmevia.mscoreclientsdk

import com.solmevia.mscoreclientsdk.api.MsCorePushService
import com.solmevia.mscoreclientsdk.apiimpl.MsCorePushServiceImpl
import proxy.ServiceInvocationHandler

object PushServiceFactory: () -> MsCorePushService {
    override fun invoke(): MsCorePushService {

        val instance: MsCoreManager = MsCoreManager.instance
        instance.initMsCoreApkVersion()
        val serviceImpl = MsCorePushServiceImpl.getInstance()
        serviceImpl.context = MsCoreManager.getContext()
        return java.lang.reflect.Proxy.newProxyInstance(
            MsCorePushServiceImpl::class.java.getClassLoader(),
            MsCorePushServiceImpl::class.java.getInterfaces(), ServiceInvocationHandler(
                serviceImpl,"MsCorePushService")
        ) as MsCorePushService
    }
}
