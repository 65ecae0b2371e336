/*
 * Serves as the process-wide entry point that sets up the SkyRanger IPC layer and hands out the
 * remote core service interfaces. initialize stores the context, starts SkyRanger and registers
 * adapter classes under provider names, and every service property is a delegate keyed by one of
 * those names. reConnectProvider puts a fresh ServiceLookup into ServiceLookupCache for a provider
 * that the registry marks inactive, and runs initialize first if needed. initMsCoreApkVersion uses
 * that path to open the init provider once, read the remote version into mscoreApkVersion and
 * accountApkVersion, and then drop the connection.
 */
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
import com.solmevia.mscoreclientsdk.api.MsCorePushService
import com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreClientServiceImpl
import com.solmevia.mscoreclientsdk.ipc.InitMsCoreSkyRanger
import com.solmevia.mscoreclientsdk.ipc.MsCoreDefaultSkyRanger
import com.solmevia.mscoreshare.api.MsCoreInitService
import com.solmevia.mscoreshare.core.MsCoreLocationSkyRanger
import com.solmevia.mscoreshare.common.ResettableLazy
import com.solmevia.mscoreshare.common.ResettableLazyFactory
import com.solmevia.skyranger.SkyRanger
import kotlin.properties.Delegates
import app.log.Logger
import app.parcel.BaseCoreServiceManager

object MsCoreManager : BaseCoreServiceManager() {

    private const val TAG = "MsCoreManager"

    /**
     * Provider names are the keys into ServiceRegistry.adapters, ServiceRegistry.providers and
     * ServiceLookupCache.lookups, so a provider must be named by the same string in all three.
     */
    private const val LOCATION_PROVIDER_NAME = "com.solmevia.mscoreservice.SkyLocationProvider"
    private const val UPDATE_PROVIDER_NAME = "com.solmevia.mscoreservice.RemoteProvider"
    private const val CLOUD_SYNC_PROVIDER_NAME =
        "com.solmevia.cloudsyncservice.CloudSyncServiceProvider"
    private const val CLOUD_BACKUP_PROVIDER_NAME =
        "com.solmevia.cloudbackupservice.CloudBackupServiceProvider"
    private const val ACCOUNT_PROVIDER_NAME =
        "com.solmevia.account.intf.AccountProvider"
    /**
     * Public, unlike the other names; with INIT_PROVIDER_PACKAGE it forms the ComponentName that
     * initMsCoreApkVersion disconnects.
     */
    const val INIT_PROVIDER_NAME = "com.solmevia.mscoreservice.InitRemoteProvider"
    private const val INIT_PROVIDER_PACKAGE = "com.solmevia.mscoreservice"

    private const val mscoreClientSdkVersion = "2.0.0-alpha08"

    /**
     * Volatile so that the unlocked first check in initialize, and the check in reConnectProvider,
     * see the write made under the lock; it is set last, after all registration is done.
     */
    @Volatile
    private var initialized = false

    /**
     * The manager itself, as its callers name it.
     */
    val instance: MsCoreManager
        get() = this
    /**
     * Plain field with no lock; it is set before the remote call, so a failed attempt is never
     * retried.
     */
    private var apkVersionInitialized = false

    /**
     * Delegates.notNull throws IllegalStateException if this is read before initMsCoreApkVersion
     * assigns it, and that happens only when the version call returns.
     */
    var mscoreApkVersion: Int by Delegates.notNull()

    /**
     * Delegated to SharedApkVersions.accountApkVersion, so reads and writes go to that shared
     * property and no copy is kept here.
     */
    var accountApkVersion: Int by SharedApkVersions::accountApkVersion

    /**
     * Set only by initialize; getContext throws UninitializedPropertyAccessException before that,
     * and in an isolated process it always throws.
     */
    private lateinit var context: Context

    /**
     * Order matters: reConnectProvider puts a ServiceLookup for the init provider into the cache,
     * getServiceLookup then finds it, and the init service is handed to the client service before
     * the version is asked for. Any Throwable is logged and swallowed, including the
     * NullPointerException that reConnectProvider throws when no Application exists.
     */
    fun initMsCoreApkVersion() {
        if (apkVersionInitialized) return
        try {
            apkVersionInitialized = true
            reConnectProvider(INIT_PROVIDER_NAME)
            val clientService = MsCoreClientServiceImpl.instance.value
            val lookup = getServiceLookup(INIT_PROVIDER_NAME)
            // With no lookup, the init service is left as it was and the version call still runs.
            lookup?.let {
                clientService.msCoreInitService = it.getService(MsCoreInitService::class.java)
            }
            // The finally removes the cached init lookup and disconnects the init component on
            // success and failure alike, so the connection lives only for this call.
            try {
                mscoreApkVersion = clientService.getMsCoreApkVersion(mscoreClientSdkVersion)
            } finally {
                ServiceLookupCache.lookups.remove(INIT_PROVIDER_NAME)
                SkyRanger.disconnect(ComponentName(INIT_PROVIDER_PACKAGE, INIT_PROVIDER_NAME))
            }
            // Reached only when the version call returned; the account version is set to the same
            // number.
            accountApkVersion = mscoreApkVersion
            Logger.info(
                TAG,
                "mscoreApkVersion:$mscoreApkVersion, clientSdkVersion:$mscoreClientSdkVersion"
            )
        } catch (e: Throwable) {
            Logger.info(TAG, "initMsCoreApkVersion:${e.message}")
        }
    }

    /**
     * JvmStatic lets Java code call MsCoreManager.getContext() without going through INSTANCE.
     */
    @JvmStatic
    fun getContext(): Context {
        return context
    }


    /**
     * Each resettable delegate takes a provider name, a label and a factory. Update, holiday,
     * activate and app category all name the update provider, and the sync pair and the backup
     * pair each share one provider.
     */
    val updateService: MsCoreUpdateService by ResettableLazyFactory.resettableLazy(
        UPDATE_PROVIDER_NAME,
        "MsCoreUpdateService",
        UpdateServiceFactory
    )

    /**
     * Standard Kotlin lazy in its default synchronized mode: PushServiceFactory runs once as the
     * initializer, with no provider name and no reset.
     */
    val pushService: MsCorePushService by lazy(PushServiceFactory)

    val locationService: MsCoreLocationService by ResettableLazyFactory.resettableLazy(
        LOCATION_PROVIDER_NAME,
        "MsCoreLocationService",
        LocationServiceFactory
    )

    val cloudSyncService: MsCoreCloudService by ResettableLazyFactory.resettableLazy(
        CLOUD_SYNC_PROVIDER_NAME,
        "MsCoreCloudService",
        CloudSyncServiceFactory
    )

    val cloudSyncInternalService: MsCoreCloudSyncInternalService by ResettableLazyFactory.resettableLazy(
        CLOUD_SYNC_PROVIDER_NAME,
        "MsCoreCloudSyncInternalService",
        CloudSyncInternalServiceFactory
    )

    /**
     * JvmField exposes the ResettableLazy object itself as a field, unlike the other delegates;
     * holidayService reads through this same instance.
     */
    @JvmField
    val holidayServiceDelegate: ResettableLazy<MsCoreHolidayService> = ResettableLazyFactory.resettableLazy(
        UPDATE_PROVIDER_NAME,
        "MsCoreHolidayService",
        HolidayServiceFactory
    )
    val holidayService: MsCoreHolidayService by holidayServiceDelegate


    val cloudBackupService: MsCoreCloudBackupService by ResettableLazyFactory.resettableLazy(
        CLOUD_BACKUP_PROVIDER_NAME,
        "MsCoreCloudBackupService",
        CloudBackupServiceFactory
    )

    val cloudBackupInternalService: MsCoreCloudBackupInternalService by ResettableLazyFactory.resettableLazy(
        CLOUD_BACKUP_PROVIDER_NAME,
        "MsCoreCloudBackupInternalService",
        CloudBackupInternalServiceFactory
    )

    val activateService: MsCoreIActivateService by ResettableLazyFactory.resettableLazy(
        UPDATE_PROVIDER_NAME,
        "MsCoreIActivateService",
        ActivateServiceFactory
    )

    val appCategoryService: MsCoreAppCategoryService by ResettableLazyFactory.resettableLazy(
        UPDATE_PROVIDER_NAME,
        "MsCoreAppCategoryService",
        AppCategoryServiceFactory
    )


    /**
     * Returns at once in an isolated process. Double-checked locking on the class object: the
     * outer check skips the lock once setup is done, and the inner check stops two threads from
     * both registering. The cast to Application throws ClassCastException if a Context that is not
     * an Application is passed, and repeated calls only log.
     */
    fun initialize(application: Context) {
        if (Process.isIsolated()) {
            return
        }
        Logger.info(TAG, "initialize:${application.packageName},version:${mscoreClientSdkVersion}")
        if (!initialized) {
            synchronized(MsCoreManager::class.java) {
                if (!initialized) {
                    // ProviderContext and SkyRanger are set up before the adapters are registered;
                    // only the init, update and location providers get an adapter entry.
                    ProviderContext.applicationContext = application
                    SkyRanger.init(application as Application)
                    SkyRanger.registerProviderStateListener(OtherProviderStateListener())
                    context = application
                    // The init, update and location providers get adapter classes registered here.
                    ServiceRegistry.adapters.put(
                        INIT_PROVIDER_NAME,
                        InitMsCoreSkyRanger::class.java
                    )
                    ServiceRegistry.adapters.put(
                        UPDATE_PROVIDER_NAME,
                        MsCoreDefaultSkyRanger::class.java
                    )
                    ServiceRegistry.adapters.put(
                        LOCATION_PROVIDER_NAME,
                        MsCoreLocationSkyRanger::class.java
                    )
                    initialized = true
                }
            }
        }
    }

    /**
     * Without a prior initialize, it finds the Application through reflection on
     * android.app.ActivityThread and initializes with it; a null result or any reflection error
     * ends in NullPointerException. It then checks only the first registry entry named provider.
     * If that entry is inactive, a known name gets a new cached ServiceLookup, an unlisted name
     * gets none, and every entry with that name is marked active.
     */
    fun reConnectProvider(provider: String) {
        if (!initialized) {
            Logger.info(TAG, "sureInit")
            // Not initialized yet: fall back to the current Application obtained from ActivityThread
            var application: Application? = null
            try {
                @SuppressLint("PrivateApi") val atClass =
                    Class.forName("android.app.ActivityThread")
                val activityThread = atClass.getMethod("currentActivityThread").invoke(null as Any?)
                application = atClass.getMethod("getApplication").invoke(activityThread) as Application?
                if (application == null) {
                    throw NullPointerException("u should call MsCoreManager.initialize " +
                            "in application attachBaseContext firstly")
                }
            } catch (e: Exception) {
                // This also catches the NullPointerException thrown just above, so every failure
                // is logged and replaced by a new NullPointerException.
                Logger.errorThrowable(TAG, e)
                throw NullPointerException("u should call " +
                        "MsCoreManager.initialize in application attachBaseContext firstly")
            }
            this.initialize(application)
        }
        for (state in ServiceRegistry.providers) {
            if (state.providerName == provider) {
                if (!state.isActive) {
                    Logger.info("BaseCoreServiceManager", "reConnectPro: $provider")
                    when (provider) {
                        LOCATION_PROVIDER_NAME -> {
                            val config = ServiceLookupConfig()
                            config.setProvider(provider)
                            ServiceLookupCache.lookups.put(
                                LOCATION_PROVIDER_NAME,
                                ServiceLookup(config)
                            )
                        }

                        CLOUD_BACKUP_PROVIDER_NAME -> {
                            val config = ServiceLookupConfig()
                            config.setProvider(provider)
                            ServiceLookupCache.lookups.put(
                                CLOUD_BACKUP_PROVIDER_NAME,
                                ServiceLookup(config)
                            )
                        }

                        UPDATE_PROVIDER_NAME -> {
                            val config = ServiceLookupConfig()
                            config.setProvider(provider)
                            ServiceLookupCache.lookups.put(
                                UPDATE_PROVIDER_NAME,
                                ServiceLookup(config)
                            )
                        }

                        ACCOUNT_PROVIDER_NAME -> {
                            val config = ServiceLookupConfig()
                            config.setProvider(provider)
                            ServiceLookupCache.lookups.put(
                                ACCOUNT_PROVIDER_NAME,
                                ServiceLookup(config)
                            )
                        }
                        CLOUD_SYNC_PROVIDER_NAME -> {
                            val config = ServiceLookupConfig()
                            config.setProvider(provider)
                            ServiceLookupCache.lookups.put(
                                CLOUD_SYNC_PROVIDER_NAME,
                                ServiceLookup(config)
                            )
                        }
                    }
                    // Marks every entry with this name, not just the first one found, so duplicate
                    // entries stay in step.
                    ServiceRegistry.providers.forEach { item ->
                        if (item.providerName == provider) {
                            item.isActive = true
                        }
                    }
                }
                break
            }
        }
        // Runs whatever the registry holds, so each call replaces the cached init lookup;
        // initMsCoreApkVersion depends on finding that lookup right after.
        if (provider == INIT_PROVIDER_NAME) {
            val config = ServiceLookupConfig()
            config.setProvider(provider)
            ServiceLookupCache.lookups.put(
                INIT_PROVIDER_NAME,
                ServiceLookup(config)
            )
        }
    }
}
