/*
 * Lists the callbacks an app answers during a cloud backup and restore. onBackupInit returns the
 * app's config, and onBackup returns a descriptor the data is read from. isRestoreAllowed lets the
 * app refuse a restore. onRestore receives a descriptor carrying the data, and onProgress and
 * onBackupCancel report state.
 */
package com.solmevia.cloud.common.ipc.backup

import android.os.ParcelFileDescriptor

import androidx.annotation.Keep

import com.solmevia.cloud.common.entity.BackupAppConfig
import com.solmevia.cloud.common.entity.BackupAppParameter
import com.solmevia.cloud.common.entity.BackupProgress
import com.solmevia.cloud.common.entity.RestoreAppParameter
import com.solmevia.cloud.common.ipc.ICloudIpcService

@Keep
interface ICloudBackupSdkIpcService : ICloudIpcService {

    @Keep
    fun onBackupInit(parameter: BackupAppParameter): BackupAppConfig

    @Keep
    fun onProgress(type: Int, progress: BackupProgress)

    @Keep
    fun onBackup(parameter: BackupAppParameter): ParcelFileDescriptor

    @Keep
    fun onBackupCancel()

    @Keep
    fun isRestoreAllowed(parameter: RestoreAppParameter): Boolean

    @Keep
    fun onRestore(parameter: RestoreAppParameter, pipe: ParcelFileDescriptor)
}
