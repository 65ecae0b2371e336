/*
 * Binds ICloudSyncIpcService to CloudSyncServiceProvider under the com.solmevia.mscoreservice
 * package.
 */
package com.solmevia.mscoreshare.core

import androidx.annotation.Keep

import serviceinfo.ServiceImplInfo

import com.solmevia.cloud.common.ipc.ICloudSyncIpcService

@Keep
class MsCoreCloudSkyRanger : BaseMsCoreServiceImpl("com.solmevia.mscoreservice", "com.solmevia.cloudsyncservice.CloudSyncServiceProvider") {
    override fun initServiceData() {
        // With isSingle false, every create() goes through SkyRanger.create.
        add(ICloudSyncIpcService::class.java, ServiceImplInfo("com.solmevia.cloudsyncservice.CloudSyncService", "", isSingle = false))
    }
}
