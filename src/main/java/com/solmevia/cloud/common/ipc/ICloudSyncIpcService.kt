/*
 * Declares the calls made on the cloud sync service. They cover storage space info, requesting,
 * interrupting and recovering sync, per-app and global sync switches, dirty-file reporting and
 * lookup, key-value storage and file strategy settings. The type-level annotations come from the
 * skyranger annotation package, and @Keep on each method keeps it from being renamed or removed by
 * code shrinking. requestSync is the only method here marked @oneway. A few calls carry structured
 * data as a single String, such as batchNotifyFileDirty, queryContainingDataApps2 and
 * queryAllAppBaseConfig.
 */
package com.solmevia.cloud.common.ipc

import android.os.Bundle
import androidx.annotation.Keep
import com.solmevia.cloud.common.entity.CloudAppSwitchInfo
import com.solmevia.cloud.common.entity.CloudSpaceInfo
import com.solmevia.cloud.common.entity.CloudSyncProgress
import com.solmevia.cloud.common.entity.FileInfo
import com.solmevia.cloud.common.entity.SyncFileInfo
import com.solmevia.cloud.common.entity.database.AppSyncBaseEntity
import com.solmevia.cloud.common.entity.database.SyncConfig
import com.solmevia.skyranger.annotation.method.oneway
import com.solmevia.skyranger.annotation.type.AutoRecover
import com.solmevia.skyranger.annotation.type.ValidityCheck
import com.solmevia.skyranger.annotation.type.VersionCode
import java.util.ArrayList

const val MAX_QUERY_COUNT = 200

@AutoRecover
@ValidityCheck
@VersionCode("1.0.0")
@Keep
interface ICloudSyncIpcService {

    /**
     * 获取云空间存储信息
     */
    @Keep
    fun getCloudSpaceInfo(): CloudSpaceInfo

    @Keep
    fun updateCloudSpaceInfo(info: CloudSpaceInfo)

    @Keep
    @oneway
    fun requestSync(packageName: String)

    @Keep
    fun requestSyncIgnoreLowPower(packageName: String, delay: Long)

    @Keep
    fun getCloudShareConfig(key: String): Bundle

    @Keep
    fun queryContainingDataApps(): List<AppSyncBaseEntity>

    @Keep
    fun queryContainingDataApps2(): String

    @Keep
    fun queryAllAppBaseConfig(): String

    @Keep
    fun queryPendingSyncFileLength(packageName: String): Long

    /**
     * packageName defaults to null, so logoutClearData() with no arguments passes no package list.
     */
    @Keep
    fun logoutClearData(packageName: List<String>? = null)

    @Keep
    fun loginMergeData(packageName: List<String>)

    /**
     * Takes ArrayList rather than List, so callers must pass that concrete type;
     * queryDirtyFileInfo and notifyFileDirty do the same.
     */
    @Keep
    fun queryFileInfo(clientIds: ArrayList<String>): List<SyncFileInfo>

    @Keep
    fun queryDirtyFileInfo(clientIds: ArrayList<String>): List<FileInfo>

    /**
     * forceSync defaults to false when omitted.
     */
    @Keep
    fun notifyFileDirty(
        packageName: String,
        dirtyFiles: ArrayList<FileInfo>,
        forceSync: Boolean = false,
    ): List<FileInfo>

    @Keep
    fun batchNotifyFileDirty(batchNotifyParam: String): List<FileInfo>

    /**
     * 获取全应用云空间配置信息
     */
    @Keep
    fun queryAllAppCloudSyncSwitch(): List<CloudAppSwitchInfo>

    /**
     * 获取应用是否开启云空间同步
     */
    @Keep
    fun queryAppCloudSyncSwitch(packageName: String): Boolean

    /**
     * 更新应用是否开启云空间同步
     */
    @Keep
    fun modifyAppCloudSwitch(packageName: String, isOpen: Boolean): Boolean

    @Keep
    fun enableSync(packageName: String, enable: Boolean)

    @Keep
    fun setTransferStatus(transferring: Boolean)

    @Keep
    fun recoverSync()

    /**
     * 请求获取云空间同步进度
     */
    @Keep
    fun requestCloudSyncProgress(packageName: String): CloudSyncProgress

    @Keep
    fun isCloudSyncAllowed(): Boolean

    @Keep
    fun modifyKeyValue(
        packageName: String,
        source: String,
        modify: Map<String, String>,
        remove: List<String>,
    ): Boolean

    /**
     * Same argument shape as modifyKeyValue but returns nothing, and the second argument is named
     * tableName where modifyKeyValue calls it source.
     */
    @androidx.annotation.Keep
    fun modifyKeyValueAsync(
        packageName: String,
        tableName: String,
        modify: Map<String, String>,
        delete: List<String>,
    )

    @Keep
    fun queryKeyValue(
        packageName: String,
        source: String,
        key: List<String>,
    ): Map<String, String>

    /**
     * Both strategy values are nullable and default to null, so either can be omitted.
     */
    @androidx.annotation.Keep
    fun modifyAppFileStrategyConfig(
        packageName: String,
        netWorkStrategy: Int? = null,
        powerStrategy: Int? = null,
    )

    /**
     * interrupt defaults to true, so interruptSync(packageName) alone passes true. Passing false
     * explicitly is the only way to send the opposite value.
     */
    @androidx.annotation.Keep
    fun interruptSync(packageName: String, interrupt: Boolean = true)

    @androidx.annotation.Keep
    fun queryFileSyncConfig(packageName: String): SyncConfig

    @androidx.annotation.Keep
    fun querySkyCloudSyncSwitch(): Boolean

    @androidx.annotation.Keep
    fun setSkyCloudSyncSwitch(enable: Boolean)

    /**
     * Takes a map of strings to Booleans, unlike modifyAppCloudSwitchWithOption, which takes
     * CloudAppSwitchInfo objects.
     */
    @androidx.annotation.Keep
    fun modifyAppCloudSwitchByPkg(switchList: Map<String, Boolean>): Boolean

    @androidx.annotation.Keep
    fun modifyAppCloudSwitchWithOption(switches: List<CloudAppSwitchInfo>): Boolean
}
