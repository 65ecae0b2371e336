/*
 * Extension predicates that compare a sync progress's upload, download and database statuses with
 * the shared status constants. A database error counts as done, and an error on either file task
 * ends file sync even while the other task is still running.
 */
package com.solmevia.cloud.common.entity

fun CloudSyncProgressV2.isSyncError() : Boolean {
    return uploadTaskStatus.status == STATUS_ERROR
            || downloadTaskStatus.status == STATUS_ERROR
            || databaseTaskStatus == STATUS_ERROR
}

fun CloudSyncProgressV2.isSyncFinished(): Boolean {
    // Both phases must be settled. For example, database FINISH, upload ERROR and download SYNCING
    // returns true.
    return ((databaseTaskStatus == STATUS_FINISH || databaseTaskStatus == STATUS_ERROR)
            && ((uploadTaskStatus.status == STATUS_FINISH && downloadTaskStatus.status == STATUS_FINISH)
            || uploadTaskStatus.status == STATUS_ERROR
            || downloadTaskStatus.status == STATUS_ERROR))
}

fun CloudSyncProgressV2.isFileSyncFinished(): Boolean {
    return (uploadTaskStatus.status == STATUS_FINISH && downloadTaskStatus.status == STATUS_FINISH)
            || uploadTaskStatus.status == STATUS_ERROR
            || downloadTaskStatus.status == STATUS_ERROR
}

fun CloudSyncProgressV2.isFileSyncRunning(): Boolean {
    return uploadTaskStatus.status == STATUS_SYNCING
            || downloadTaskStatus.status == STATUS_SYNCING
}

fun CloudSyncProgressV2.isDatabaseSyncFinished(): Boolean {
    return databaseTaskStatus == STATUS_FINISH || databaseTaskStatus == STATUS_ERROR
}
