/*
 * Binds SkyLocation to the SkyLocationProvider component of com.solmevia.mscoreservice.
 */
package com.solmevia.mscoreshare.core

import androidx.annotation.Keep

import serviceinfo.ServiceImplInfo

import com.solmevia.location.pub.api.SkyLocation

@Keep
class MsCoreLocationSkyRanger: BaseMsCoreServiceImpl("com.solmevia.mscoreservice", "com.solmevia.mscoreservice.SkyLocationProvider") {

    override fun initServiceData() {
        // With isSingle false, create() uses SkyRanger.create with the class name and never reads
        // getSingle.
        add(SkyLocation::class.java, ServiceImplInfo("com.solmevia.location.apiimpl.SkyLocationImpl", "getSingle", isSingle = false))
    }

}
