/*
 * Declares notification calls for cloud sync: progress and file transfer reports, login merge and
 * conflict notices, and switch changes, plus a pending-size query. Both progress methods are
 * marked @oneway. notifyCloudSyncProgressV2 takes the progress as a String instead of a
 * CloudSyncProgress.
 */
package com.solmevia.cloud.common.ipc

import androidx.annotation.Keep
import com.solmevia.cloud.common.entity.CloudSyncProgress
import com.solmevia.cloud.common.entity.FileInfo
import com.solmevia.cloud.common.entity.SyncDataWrapper
import com.solmevia.skyranger.annotation.method.oneway
import com.solmevia.skyranger.annotation.type.AutoRecover
import com.solmevia.skyranger.annotation.type.ValidityCheck
import com.solmevia.skyranger.annotation.type.VersionCode

@AutoRecover
@ValidityCheck
@VersionCode("1.0.0")
@Keep
interface ICloudSyncSdkIpcService {

    /**
     * 通知应用所有待同步任务进度
     *
     * @param progress 同步进度
     */
    @Keep
    @oneway
    fun notifyCloudSyncProgress(progress: CloudSyncProgress)

    @androidx.annotation.Keep
    @oneway
    fun notifyCloudSyncProgressV2(progress: String)

    /**
     * 登录合并数据接口
     */
    @Keep
    fun notifyLoginMergeData()

    /**
     * Unlike notifyFileUpload, this returns a FileInfo to the caller.
     */
    @Keep
    fun notifyFileDownload(file: FileInfo, status: Int, progress: Int): FileInfo

    @Keep
    fun notifyFileUpload(file: FileInfo, status: Int, progress: Int)

    /**
     * 待同步文件大小
     */
    @Keep
    fun queryPendingSyncFileLength(): Long

    /**
     * 通知文件合并冲突
     */
    @Keep
    fun notifyFileMergeConflict(clientModify: String, serverModify: String): String

    /**
     * 通知数据库合并冲突
     */
    @Keep
    fun notifyDatabaseMergeConflict(
        local: List<SyncDataWrapper>,
        cloud: List<SyncDataWrapper>,
    )

    @Keep
    fun notifyAppCloudSyncSwitchChange(enable: Boolean)

    /**
     * Has the same Boolean-only signature as notifyAppCloudSyncSwitchChange, so callers pick
     * between the two only by method name.
     */
    @androidx.annotation.Keep
    fun notifySkyCloudSyncSwitchChange(enable: Boolean)

}
