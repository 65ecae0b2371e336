/*
 * Maps the MsCoreCloudService contract onto the static CloudSyncSdk facade, so each operation is a
 * one-line call into the SDK that returns whatever the SDK returns. The class has no fields, so
 * all sync state lives in CloudSyncSdk. A single shared instance is created lazily under a lock
 * through MsCoreCloudServiceFactory. Calls that name a companion package go through
 * CloudSyncSdk.CompanionSync instead of the top-level SDK. The Restartable hook reStart passes a
 * restart on to the SDK service.
 */
package com.solmevia.mscoreclientsdk.apiimpl

import android.content.Context
import lookup.ServiceLookup
import com.solmevia.cloud.common.entity.CloudSyncProgress
import com.solmevia.cloud.common.entity.FileInfo
import com.solmevia.cloud.common.entity.database.SyncConfig
import com.solmevia.cloud.common.entity.database.SyncMappingConfig
import com.solmevia.cloud.common.shared.IPairConfigOperator
import com.solmevia.cloudsdk.CloudSyncDatabaseConfig
import com.solmevia.cloudsdk.CloudSyncSdk
import com.solmevia.cloudsdk.CloudSyncSdkParam
import com.solmevia.cloudsdk.NetWorkStrategy
import com.solmevia.cloudsdk.PowerStrategy
import com.solmevia.mscoreclientsdk.api.MsCoreCloudService
import lifecycle.restart.Restartable
import java.util.ArrayList

/**
 * It also implements Restartable, so a restart signal reaches CloudSyncSdk through reStart.
 */
internal class MsCoreCloudServiceImpl : MsCoreCloudService, Restartable {
    companion object {
        /**
         * The SYNCHRONIZED lazy runs the factory only once, even when several threads read it for
         * the first time at once. Every later read returns the cached instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MsCoreCloudServiceFactory)
    }

    override fun addDatabaseConfig(config: CloudSyncDatabaseConfig) = CloudSyncSdk.addDatabaseConfig(config)

    override fun addDatabaseMappingConfig(config: SyncMappingConfig) = CloudSyncSdk.addDatabaseMappingConfig(config)

    override fun batchNotifyFileDirty(dirtyFiles: ArrayList<FileInfo>, isFinish: Boolean) = CloudSyncSdk.batchNotifyFileDirty(dirtyFiles, isFinish)

    override fun enableSync(packageName: String, isEnable: Boolean) = CloudSyncSdk.enableSync(packageName, isEnable)

    override fun getCloudSpaceInfo() = CloudSyncSdk.getCloudSpaceInfo()

    override fun initSdk(param: CloudSyncSdkParam) = CloudSyncSdk.initSdk(param)

    /**
     * Carries no override, so it is not declared by the implemented interfaces and is reached
     * through this concrete type.
     */
    fun initService(context: Context, serviceLookup: ServiceLookup?) = CloudSyncSdk.initService(context)

    override fun interruptSync(userInterrupt: Boolean) = CloudSyncSdk.interruptSync(userInterrupt)

    override fun isAppCloudSyncAllowed() = CloudSyncSdk.isAppCloudSyncAllowed()

    override fun isInitialized() = CloudSyncSdk.isInitialized()

    override fun isSetSwitchDirectlyAllow() = CloudSyncSdk.isSetSwitchDirectlyAllow()

    override fun isSkyCloudSyncAllowed() = CloudSyncSdk.isSkyCloudSyncAllowed()

    /**
     * The target page is a CloudSyncSdk.JumpCloudPage value, passed on unchanged together with the
     * caller's context.
     */
    override fun jumpCloudService(context: Context, jumpCloudPage: CloudSyncSdk.JumpCloudPage) = CloudSyncSdk.jumpCloudService(context, jumpCloudPage)

    override fun modifyDatabaseVersion(tableName: String, version: Int) = CloudSyncSdk.modifyDatabaseVersion(tableName, version)

    /**
     * A null strategy is passed through as is, and CloudSyncSdk decides what null means for the
     * table.
     */
    override fun modifyNetworkStrategy(tableName: String, config: NetWorkStrategy?) = CloudSyncSdk.modifyNetworkStrategy(tableName, config)

    override fun modifyPowerStrategy(tableName: String, config: PowerStrategy?) = CloudSyncSdk.modifyPowerStrategy(tableName, config)
    override fun notifyFileDirty(dirtyFiles: ArrayList<FileInfo>, forceSync: Boolean) = CloudSyncSdk.notifyFileDirty(dirtyFiles, forceSync)

    override fun queryDatabaseConfig(tableName: String) = CloudSyncSdk.queryDatabaseConfig(tableName)

    override fun queryDirtyFileInfo(clientIds: ArrayList<String>) = CloudSyncSdk.queryDirtyFileInfo(clientIds)

    override fun queryFileInfo(clientIds: ArrayList<String>) = CloudSyncSdk.queryFileInfo(clientIds)

    /**
     * The Restartable callback leaves the whole restart to CloudSyncSdk.reStartService.
     */
    override fun reStart() {
        CloudSyncSdk.reStartService()
    }

    override fun requestCloudSyncProgress() = CloudSyncSdk.requestCloudSyncProgress()

    /**
     * The no-argument requestSync goes to the top-level SDK, while the overload that takes
     * companionPackageName goes through CompanionSync.
     */
    override fun requestSync() = CloudSyncSdk.requestSync()

    /**
     * ignoreTime is passed on as a Long without any check, so its unit and range are set by
     * CloudSyncSdk.
     */
    override fun requestSyncIgnoreLowPower(ignoreTime: Long) = CloudSyncSdk.requestSyncIgnoreLowPower(ignoreTime)

    override fun setAppCloudSyncSwitch(isOn: Boolean) = CloudSyncSdk.setAppCloudSyncSwitch(isOn)

    override fun setAutoSync(isAutoSyncEnable: Boolean) = CloudSyncSdk.setAutoSync(isAutoSyncEnable)

    override fun setPrivacyAllow(isPrivacyAccept: Boolean) = CloudSyncSdk.setPrivacyAllow(isPrivacyAccept)

    override fun pairOperator(source: String): IPairConfigOperator = CloudSyncSdk.pairOperator(source)

    /**
     * In the companion variant, CloudSyncSdk.CompanionSync.pariOperator looks up the operator by
     * companionPackageName.
     */
    override fun pairOperator(companionPackageName: String, source: String): IPairConfigOperator =
        CloudSyncSdk.CompanionSync.pariOperator(companionPackageName)

    override fun requestSync(companionPackageName: String) {
        CloudSyncSdk.CompanionSync.requestSync(companionPackageName)
    }

    /**
     * This overload takes a package name, while the no-argument form above calls the SDK's
     * no-argument check.
     */
    override fun isAppCloudSyncAllowed(packageName: String): Boolean = CloudSyncSdk.isAppCloudSyncAllowed(packageName)
}
