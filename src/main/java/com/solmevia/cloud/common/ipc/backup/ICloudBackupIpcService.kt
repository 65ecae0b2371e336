/*
 * Declares the backup controls reachable over IPC through the skyranger annotations. They cover
 * turning auto-backup on and off, reading app and base configs, replacing base configs, starting a
 * backup or a restore of one package from a path, and cancelling.
 */
package com.solmevia.cloud.common.ipc.backup

import androidx.annotation.Keep

import com.solmevia.cloud.common.entity.BackupAppConfig
import com.solmevia.cloud.common.entity.BackupBaseConfig
import com.solmevia.skyranger.annotation.method.oneway
import com.solmevia.skyranger.annotation.type.AutoRecover
import com.solmevia.skyranger.annotation.type.ValidityCheck
import com.solmevia.skyranger.annotation.type.VersionCode

@AutoRecover
@ValidityCheck
@VersionCode("1.0.0")
@Keep
interface ICloudBackupIpcService {

    @Keep
    fun openAutoBackup()

    @Keep
    fun closeAutoBackup()

    @Keep
    fun queryBackupPreInfo(): List<BackupAppConfig>

    @Keep
    fun queryBackupBaseConfig(): List<BackupBaseConfig>

    @Keep
    fun modifyBackupBaseConfig(configs: List<BackupBaseConfig>)

    /**
     * Only this method and requestBackupRecover carry oneway, and neither returns a result.
     */
    @oneway
    @Keep
    fun requestBackup()

    @oneway
    @Keep
    fun requestBackupRecover(packageName: String, path: String)

    @Keep
    fun cancelBackup()

}
