/*
 * Maps three interfaces to implementation classes behind the RemoteProvider component of
 * com.solmevia.mscoreservice; the base class connects to that component during construction.
 */
package com.solmevia.mscoreclientsdk.ipc

import androidx.annotation.Keep

import serviceinfo.ServiceImplInfo

import com.solmevia.activatepub.api.IActivateService
import com.solmevia.appcategoryapi.IAppCategoryService
import com.solmevia.mscore.holiday.IHolidayService
import com.solmevia.mscoreshare.core.BaseMsCoreServiceImpl

@Keep
class MsCoreDefaultSkyRanger : BaseMsCoreServiceImpl("com.solmevia.mscoreservice", "com.solmevia.mscoreservice.RemoteProvider") {
    override fun initServiceData() {
        // With isSingle false, create() goes through SkyRanger.create with the class name instead
        // of a singleton lookup.
        add(IAppCategoryService::class.java, ServiceImplInfo("com.solmevia.appcategoryserver.AppCategoryService", "", false))
        // These two take the singleton path, with getInstance as the method name.
        add(IActivateService::class.java, ServiceImplInfo("com.solmevia.activateinternal.ActivateService", "getInstance", true))
        add(IHolidayService::class.java, ServiceImplInfo("com.solmevia.mscore.holiday.HolidayService", "getInstance", true))
    }
}
