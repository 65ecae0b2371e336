/*
 * Returns a MsCoreHolidayService proxy for the named provider. It reconnects the manager, then
 * gives the singleton implementation the provider's IHolidayService, whose getHolidays calls
 * report through HolidayCallback. The proxy forwards every call via ServiceInvocationHandler.
 */
package com.solmevia.mscoreclientsdk

import com.solmevia.mscore.holiday.IHolidayService
import com.solmevia.mscoreclientsdk.api.MsCoreHolidayService
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreHolidayServiceImpl
import provider.findServiceProvider
import proxy.ServiceInvocationHandler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object HolidayServiceFactory: (String) -> MsCoreHolidayService {
    override fun invoke(providerName: String): MsCoreHolidayService {
        val instance: MsCoreManager = MsCoreManager.instance
        instance.initMsCoreApkVersion()
        instance.reConnectProvider(providerName)
        var serviceImpl:MsCoreHolidayServiceImpl = MsCoreHolidayServiceImpl.getInstance()
        MsCoreManager.getContext()
        // This is null when no provider or service is found; since the implementation is shared,
        // earlier proxies see the new value too.
        serviceImpl.holidayService =
            findServiceProvider(providerName)?.getService(IHolidayService::class.java) as IHolidayService?
        val invocationHandler: InvocationHandler = ServiceInvocationHandler(
            MsCoreHolidayServiceImpl.getInstance(),"MsCoreHolidayService")
        return Proxy.newProxyInstance(
            MsCoreHolidayServiceImpl::class.java.classLoader,
            MsCoreHolidayServiceImpl::class.java.interfaces, invocationHandler
        ) as MsCoreHolidayService
    }
}
