/*
 * Maps a file record to SyncFileInfo, dropping its ext and syncFileLength.
 */
package com.solmevia.cloud.common.entity.database

import com.solmevia.cloud.common.entity.SyncFileInfo

fun SyncFileRecordEntity.convertToSyncFileInfo(): SyncFileInfo = SyncFileInfo(clientId, syncId, localPath, fingerPrint, metaData)
