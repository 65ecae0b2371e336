/*
 * Declares the backup and restore operations: reading and replacing per-app backup configs,
 * starting or cancelling a backup, restoring by timestamp and device id, turning automatic backup
 * on or off, previewing backup data, and registering separate callbacks for backup and restore
 * progress.
 */
package com.solmevia.mscoreclientsdk.api

import com.solmevia.cloud.common.entity.BackupAppConfig
import com.solmevia.cloud.common.entity.BackupBaseConfig
import backup.BackupProgressCallback
import backup.RestoreProgressCallback

interface MsCoreCloudBackupInternalService {

    /**
     * 获取应用的备份和恢复配置
     */
    fun queryBackupBaseConfig(): List<BackupBaseConfig>

    /**
     * 修改应用的备份和恢复配置
     */
    fun modifyBackupBaseConfig(list: List<BackupBaseConfig>)

    /**
     * 请求备份
     */
    fun requestBackup()

    /**
     * 取消备份
     */
    fun cancelBackup()

    /**
     * 请求恢复
     */
    fun requestRestore(timestamp: String, devId: String)

    /**
     * 开启自动备份
     */
    fun openAutoBackup()

    /**
     * 关闭自动备份
     */
    fun closeAutoBackup()

    /**
     * 查询备份配置预览数据
     */
    fun queryBackupPreInfo(): List<BackupAppConfig>

    /**
     * 注册备份进度信息的回调
     */
    fun registerBackupProgressCallback(callback: BackupProgressCallback)

    /**
     * 注册恢复进度信息的回调
     */
    fun registerRestoreProgressCallback(callback: RestoreProgressCallback)
}
