package com.solmevia.mscoreclientsdk.ipc

import androidx.annotation.Keep

import serviceinfo.ServiceImplInfo

import com.solmevia.mscore.holiday.IHolidayService
import com.solmevia.mscoreshare.core.BaseMsCoreServiceImpl

@Keep
class MsCoreDefaultSkyRanger : BaseMsCoreServiceImpl("com.solmevia.mscoreservice", "com.solmevia.mscoreservice.RemoteProvider") {
    override fun initServiceData() {
        // Singletons are obtained through their getInstance methods.
        add(IHolidayService::class.java, ServiceImplInfo("com.solmevia.mscore.holiday.HolidayService", "getInstance", true))
    }
}
