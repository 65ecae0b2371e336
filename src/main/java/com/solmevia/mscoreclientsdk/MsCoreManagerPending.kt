package com.solmevia.mscoreclientsdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Process
import com.solmevia.mscoreshare.common.SharedApkVersions
import lookup.OtherProviderStateListener
import lookup.ProviderContext
import lookup.ServiceLookup
import lookup.ServiceLookupCache
import lookup.ServiceLookupConfig
import com.solmevia.mscoreshare.common.ServiceRegistry
import com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
import com.solmevia.mscoreclientsdk.api.MsCoreCloudBackupInternalService
import com.solmevia.mscoreclientsdk.api.MsCoreCloudBackupService
import com.solmevia.mscoreclientsdk.api.MsCoreCloudService
import com.solmevia.mscoreclientsdk.api.MsCoreCloudSyncInternalService
import com.solmevia.mscoreclientsdk.api.MsCoreHolidayService
import com.solmevia.mscoreclientsdk.api.MsCoreIActivateService
import com.solmevia.mscoreclientsdk.api.MsCoreLocationService
import com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreClientServiceImpl
import com.solmevia.mscoreclientsdk.ipc.InitMsCoreSkyRanger
import com.solmevia.mscoreclientsdk.ipc.MsCoreDefaultSkyRanger
import com.solmevia.mscoreshare.api.MsCoreInitService
import com.solmevia.mscoreshare.common.ProviderStateRegistry
import com.solmevia.mscoreshare.common.remoteServiceLazy
import com.solmevia.skyranger.SkyRanger
import serviceinfo.ServiceImplInfo
import kotlin.properties.Delegates
import app.log.Logger
import app.parcel.BaseCoreServiceManager

/**
 * MsCoreManager's delegates of the MsCore services whose facades use the other apps' API types
 * (update, location, activation, cloud sync, cloud backup internals, app category), which no
 * class of the tree or served package stands for. They go back into MsCoreManager as those types
 * come in; until then this file stays out of the build (compile-excludes.txt).
 */
object MsCoreManagerPending {
    val updateService: MsCoreUpdateService by remoteServiceLazy(
        UPDATE_PROVIDER_NAME,
        "MsCoreUpdateService"
    ) { it.getService(MsCoreUpdateService::class.java) }

    val locationService: MsCoreLocationService by remoteServiceLazy(
        LOCATION_PROVIDER_NAME,
        "MsCoreLocationService"
    ) { it.getService(MsCoreLocationService::class.java) }

    val cloudSyncService: MsCoreCloudService by remoteServiceLazy(
        CLOUD_SYNC_PROVIDER_NAME,
        "MsCoreCloudService"
    ) { it.getService(MsCoreCloudService::class.java) }

    val cloudSyncInternalService: MsCoreCloudSyncInternalService by remoteServiceLazy(
        CLOUD_SYNC_PROVIDER_NAME,
        "MsCoreCloudSyncInternalService"
    ) { it.getService(MsCoreCloudSyncInternalService::class.java) }
}
