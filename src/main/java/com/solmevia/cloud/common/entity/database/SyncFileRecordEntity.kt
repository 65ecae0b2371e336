/*
 * One synced file's sync id, client path, client id, fingerprint, metadata, ext and length.
 */
package com.solmevia.cloud.common.entity.database

data class SyncFileRecordEntity(
    var syncId: String,
    // 文件在客户端的路径
    var localPath: String,
    var clientId: String,
    var fingerPrint: String,
    var metaData: String,
    var ext: String,
    // 同步文件的大小
    var syncFileLength: Long
)
