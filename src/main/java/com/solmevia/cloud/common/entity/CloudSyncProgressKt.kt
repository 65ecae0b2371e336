/*
 * Derives sync phases from CloudSyncProgress status codes. An error (100) counts as finished, so
 * isSyncFinished can be true while isSyncError is also true.
 */
@file:JvmName("CloudSyncProgressKt")

package com.solmevia.cloud.common.entity

// Task status values: 2 = running, 3 = finished, 100 = error
fun CloudSyncProgress.isFileSyncRunning(): Boolean {
    return uploadTaskStatus.status == 2 || downloadTaskStatus.status == 2
}

fun CloudSyncProgress.isFileSyncFinished(): Boolean {
    // Example: upload 3 and download 2 is not finished, but upload 100 with download 2 is
    // finished, because one errored side ends file sync.
    return (uploadTaskStatus.status == 3 && downloadTaskStatus.status == 3) ||
            uploadTaskStatus.status == 100 || downloadTaskStatus.status == 100
}

fun CloudSyncProgress.isDatabaseSyncFinished(): Boolean {
    return (databaseTaskStatus == 3) || (databaseTaskStatus == 100)
}

fun CloudSyncProgress.isSyncFinished(): Boolean {
    return (isDatabaseSyncFinished() && isFileSyncFinished())
}

fun CloudSyncProgress.isSyncError(): Boolean {
    // Any one of the three statuses at 100 marks the whole sync as failed.
    return (uploadTaskStatus.status == 100) || (downloadTaskStatus.status == 100) || (databaseTaskStatus == 100)
}
