/*
 * Declares internal cloud sync controls that mostly act on apps by package name: cloud space info,
 * merging data on login and clearing it on logout, per-app file sync strategies, manual sync with
 * interrupt and recover, per-app and global cloud switches, and pending byte counts.
 * queryFileSyncConfig and the two list queries may return null. logoutClearData defaults its list
 * to null, and modifyAppFileStrategyConfig defaults both strategies to null, so a caller passes
 * only what changes.
 */
package com.solmevia.mscoreclientsdk.api

import android.content.Context
import androidx.annotation.Keep
import com.solmevia.cloud.common.entity.CloudAppSwitchInfo
import com.solmevia.cloud.common.entity.CloudSpaceInfo
import com.solmevia.cloud.common.entity.database.AppSyncBaseEntity
import com.solmevia.cloud.common.entity.database.SyncConfig
import com.solmevia.cloudsdk.CloudSyncSdk
import com.solmevia.cloudsdk.NetWorkStrategy
import com.solmevia.cloudsdk.PowerStrategy

interface MsCoreCloudSyncInternalService {

    /**
     * 获取云空间信息
     */
    fun getCloudSpaceInfo(): CloudSpaceInfo

    /**
     * 更新云空间信息
     */
    fun updateCloudSpaceInfo(info: CloudSpaceInfo)

    /**
     * 登录成功后合并数据
     */
    fun loginMergeData(packageList: List<String>)


    /**
     * 登出清除数据
     */
    fun logoutClearData(packageList: List<String>? = null)

    /**
     * 查询应用的文件同步参数
     */
    fun queryFileSyncConfig(packageName: String): SyncConfig?

    /**
     * 修改应用的文件同步参数，所有参数都为可选项，可以只更新需要修改的部分
     */
    fun modifyAppFileStrategyConfig(packageName: String, netWorkStrategy: NetWorkStrategy? = null, powerStrategy: PowerStrategy? = null): Boolean

    /**
     * 手动触发同步
     */
    fun manualRequestSync(packageName: String)

    /**
     * 手动打断同步
     */
    fun interruptSync()

    /**
     * 手动恢复同步
     */
    fun recoverSync()

    /**
     * 跳转到云服务界面
     */
    fun jumpCloudService(
        context: Context,
        packageName: String,
        jumpCloudPage: CloudSyncSdk.JumpCloudPage,
    )

    /**
     * 获取所有应用的基础配置列表
     */
    @Keep
    fun queryAllAppBaseConfig(): List<AppSyncBaseEntity>?

    /**
     * 查询存在数据的应用列表
     */
    fun queryContainingDataApps(): List<AppSyncBaseEntity>?

    /**
     * 获取所有应用的云同步开关
     */
    fun queryAllAppCloudSwitch(): Map<String, Boolean>

    /**
     * 通过应用包名查询应用的开关状态
     */
    fun queryAppCloudSwitch(packageName: String): Boolean

    /**
     * 通过应用包名设置应用的开关状态
     */
    fun modifyAppCloudSwitchByPkg(switchMap: Map<String, Boolean>): Boolean

    /**
     * 通过列表设置应用的开关状态
     */
    fun modifyAppCloudSwitchWithOption(switches: List<CloudAppSwitchInfo>): Boolean


    /**
     * 应用等待同步的数据字节数
     */
    @Keep
    fun queryPendingSyncFileLength(packageName: String?): Long

    /**
     * 查询云同步总开关
     */
    fun querySkyCloudSwitch(): Boolean

    /**
     * Setter paired with querySkyCloudSwitch; it returns Unit, so unlike the per-app modify calls
     * it gives no success flag.
     */
    fun setSkyCloudSwitch(enable: Boolean)

    /**
     * 设置传输状态
     */
    fun setTransferStatus(isTransferring: Boolean)
}
