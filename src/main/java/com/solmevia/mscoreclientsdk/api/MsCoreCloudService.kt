/*
 * Declares the client side of cloud sync: SDK setup, per-table database sync settings, reporting
 * and querying dirty files, requesting or interrupting sync, privacy and sync switches, and
 * operators for pair-device config. Some calls come as overload pairs where one form acts for the
 * caller and the other takes a package name, such as requestSync, isAppCloudSyncAllowed and
 * pairOperator. Most setters return a Boolean, while enableSync, addDatabaseMappingConfig and the
 * sync requests return nothing.
 */
package com.solmevia.mscoreclientsdk.api

import android.content.Context
import com.solmevia.cloud.common.entity.CloudSyncProgress
import com.solmevia.cloud.common.entity.FileInfo
import com.solmevia.cloud.common.entity.SyncFileInfo
import com.solmevia.cloud.common.entity.database.SyncConfig
import com.solmevia.cloud.common.entity.database.SyncMappingConfig
import com.solmevia.cloud.common.shared.IPairConfigOperator
import com.solmevia.cloudsdk.CloudSyncDatabaseConfig
import com.solmevia.cloudsdk.CloudSyncSdk
import com.solmevia.cloudsdk.CloudSyncSdkParam
import com.solmevia.cloudsdk.NetWorkStrategy
import com.solmevia.cloudsdk.PowerStrategy

/**
 * Default values declared here, such as forceSync false, isInterrupt true and source "config",
 * apply to every implementation, since Kotlin overrides may not redeclare them.
 */
interface MsCoreCloudService {

    // 初始化sdk
    fun initSdk(param: CloudSyncSdkParam)

    /**
     * 添加数据库同步配置
     */
    fun addDatabaseConfig(config: CloudSyncDatabaseConfig): Boolean

    /**
     * 如果客户端存在自定义的映射配置，则可以使用对应接口进行设置
     */
    fun addDatabaseMappingConfig(config: SyncMappingConfig)

    /**
     * 修改表的网络传输策略
     */
    fun modifyNetworkStrategy(tableName: String, config: NetWorkStrategy?): Boolean

    /**
     * 修改表的耗电策略
     */
    fun modifyPowerStrategy(tableName: String, config: PowerStrategy?): Boolean

    /**
     * 修改表对应的数据库版本
     */
    fun modifyDatabaseVersion(tableName: String, config: Int): Boolean

    /**
     * 查询表对应的同步配置
     */
    fun queryDatabaseConfig(tableName: String): SyncConfig

    /**
     * 查看文件信息
     */
    fun queryFileInfo(clientIds: ArrayList<String>): List<SyncFileInfo>

    /**
     * 查看脏文件信息
     */
    fun queryDirtyFileInfo(clientIds: ArrayList<String>): List<FileInfo>

    /**
     * 批量通知文件脏数据
     */
    fun batchNotifyFileDirty(
        dirtyFiles: ArrayList<FileInfo>,
        isFinish: Boolean,
    ): List<FileInfo>

    /**
     * 通知文件脏数据
     */
    fun notifyFileDirty(
        dirtyFiles: ArrayList<FileInfo>,
        forceSync: Boolean = false,
    ): List<FileInfo>

    /**
     * 主动请求同步
     */
    fun requestSync()

    /**
     * 根据packageName进行同步请求
     */
    fun requestSync(packageName: String)

    /**
     * 忽略低电量限制，延迟进行同步请求
     */
    fun requestSyncIgnoreLowPower(delay: Long)

    /**
     * 中断同步
     */
    fun interruptSync(isInterrupt: Boolean = true)

    /**
     * 请求跳转到云空间
     */
    fun jumpCloudService(
        context: Context,
        jumpCloudPage: CloudSyncSdk.JumpCloudPage,
    )

    /**
     * 获取云数据同步服务初始化变量
     */
    fun isInitialized(): Boolean

    /**
     * 是否允许直接设置开关
     */
    fun isSetSwitchDirectlyAllow(): Boolean

    /**
     * 隐私协议授权
     */
    fun setPrivacyAllow(allow: Boolean): Boolean

    /**
     * 查询 pair 设备配置的操作接口
     */
    fun pairOperator(source: String = "config"): IPairConfigOperator

    /**
     * The companion-package variant returns a nullable operator, unlike the non-null form above,
     * so callers must handle null.
     */
    fun pairOperator(companionPackageName: String, source: String = "config"): IPairConfigOperator?

    /**
     * 查询是否允许进行数据同步
     */
    fun isSkyCloudSyncAllowed(): Boolean

    /**
     * 设置自动同步开关
     */
    fun setAutoSync(autoSync: Boolean): Boolean

    /**
     * 是否允许APP进行数据同步
     */
    fun isAppCloudSyncAllowed(): Boolean

    /**
     * Package-name overload of the no-argument query above.
     */
    fun isAppCloudSyncAllowed(packageName: String): Boolean

    /**
     * 设置APP是否允许进行数据同步
     */
    fun setAppCloudSyncSwitch(isOpen: Boolean): Boolean

    /**
     * 同步和备份功能开关
     */
    fun enableSync(packageName: String, enable: Boolean)

    fun requestCloudSyncProgress(): CloudSyncProgress

    /**
     * Returns Unit, unlike the getCloudSpaceInfo of MsCoreCloudSyncInternalService, which returns
     * CloudSpaceInfo.
     */
    fun getCloudSpaceInfo()
}
