/*
 * Registers MsCoreInitService against the InitRemoteProvider component of
 * com.solmevia.mscoreservice, so create() returns a singleton obtained through getSingle.
 */
package com.solmevia.mscoreclientsdk.ipc

import androidx.annotation.Keep

import serviceinfo.ServiceImplInfo

import com.solmevia.mscoreshare.api.MsCoreInitService
import com.solmevia.mscoreshare.core.BaseMsCoreServiceImpl

@Keep
class InitMsCoreSkyRanger: BaseMsCoreServiceImpl("com.solmevia.mscoreservice", "com.solmevia.mscoreservice.InitRemoteProvider") {

    override fun initServiceData() {
        add(MsCoreInitService::class.java, ServiceImplInfo("com.solmevia.mscoreservice.apiimpl.MsCoreInitServiceImpl", "getSingle", isSingle = true))
    }

}
