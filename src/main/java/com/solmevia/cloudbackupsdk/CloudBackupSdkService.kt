/*
 * Answers the backup SDK callbacks for this app's data. On backup it sizes and exports the first
 * database through DataTransferManager, and on restore it imports into the second. onBackup
 * returns the read end of a pipe while a background thread writes the export into the other end.
 * The current pipe pair is kept in pipes under the instance lock, so onBackupCancel can close both
 * ends. Every database access first waits on SdkHolder.awaitParams.
 */
package com.solmevia.cloudbackupsdk

import android.os.ParcelFileDescriptor

import androidx.annotation.Keep

import app.transfer.DataTransferManager

import com.solmevia.cloud.common.Logger
import com.solmevia.cloud.common.entity.BackupAppConfig
import com.solmevia.cloud.common.entity.BackupAppParameter
import com.solmevia.cloud.common.entity.BackupProgress
import com.solmevia.cloud.common.entity.RestoreAppParameter
import com.solmevia.cloud.common.ipc.IpcCall
import com.solmevia.cloud.common.ipc.backup.ICloudBackupSdkIpcService
import com.solmevia.skyranger.annotation.type.VersionCode


import kotlin.concurrent.thread

@VersionCode("1.0.0")
@Keep
class CloudBackupSdkService : ICloudBackupSdkIpcService {

    /**
     * Holds the pair from the latest onBackup, with the read end at 0 and the write end at 1, or
     * null when no export is running.
     */
    private var pipes: Array<ParcelFileDescriptor>? = null

    @Keep
    companion object {

        private const val TAG = "CloudBackupSdkService"

        @JvmStatic
        val instance: CloudBackupSdkService by lazy {
            CloudBackupSdkService()
        }
    }

    @IpcCall
    override fun onBackupInit(parameter: BackupAppParameter): BackupAppConfig {
        val databaseProvider = SdkHolder.awaitParams().firstDatabase
        val dataSize = DataTransferManager.getDataSize(databaseProvider)
        // Reports a fixed package name together with the byte size of the first database.
        return BackupAppConfig("com.solmevia.clock", dataSize)
    }

    @IpcCall
    override fun onProgress(type: Int, progress: BackupProgress) {
        when (type) {
            1 -> {
                SdkHolder.params
            }

            2 -> {
                SdkHolder.params
            }

            else -> {
                // Only types 1 and 2 are recognised; any other type is just logged.
                Logger.backupSdkLogger.value.logTagged(
                    TAG,
                    "onProgress unknown type: $type"
                )
            }
        }
    }

    @IpcCall
    override fun onBackup(parameter: BackupAppParameter): ParcelFileDescriptor {
        val created = ParcelFileDescriptor.createPipe()
        // The pair is published before the thread starts, so a cancel that arrives straight away
        // can still find and close it.
        synchronized(this) { pipes = created }
        val readFd = created[0]
        val writeFd = created[1]

        // The export runs off the IPC thread so the caller can start reading the returned end at
        // once. Writes block while the pipe buffer is full, until the reader drains it.
        thread {
            // Closing the write end when use finishes signals end of stream to the reader. The
            // catch sits inside use, so the end is closed even when the export fails.
            ParcelFileDescriptor.AutoCloseOutputStream(writeFd).use {
                try {
                    val databaseProvider = SdkHolder.awaitParams().firstDatabase
                    DataTransferManager.exportData(databaseProvider, it)
                } catch (e: Exception) {
                    Logger.backupSdkLogger.value.logMessage(
                        TAG,
                        "onBackup exception: " + e.stackTraceToString()
                    )
                }
            }
            Logger.backupSdkLogger.value.logMessage(
                TAG,
                "backup over"
            )
            writeFd.close()
            // The identity check keeps a pair that a newer onBackup stored from being dropped.
            synchronized(this) { if (pipes === created) pipes = null }
        }

        return readFd
    }

    @IpcCall
    override fun onBackupCancel() {
        // The pair is read under the lock but closed outside it. Writes on the closed end then
        // fail inside the export thread, which its catch logs.
        synchronized(this) { pipes }?.let {
            it[0].close()
            it[1].close()
        }
    }

    @IpcCall
    override fun isRestoreAllowed(parameter: RestoreAppParameter): Boolean {
        val secondDatabase = SdkHolder.awaitParams().secondDatabase
        // Allows any restore once the params are available.
        return true
    }

    @IpcCall
    override fun onRestore(parameter: RestoreAppParameter, pipe: ParcelFileDescriptor) {
        // The stream closes the pipe whether or not the import succeeds. Unlike onBackup, import
        // exceptions go back to the caller, so "restore over" is only logged on success.
        ParcelFileDescriptor.AutoCloseInputStream(pipe).use {
            val databaseProvider = SdkHolder.awaitParams().secondDatabase
            DataTransferManager.importData(databaseProvider, it)
        }
        Logger.backupSdkLogger.value.logMessage(
            TAG,
            "restore over"
        )
    }
}
