/*
 * Immutable pair of a key string and a sync id string.
 */
package com.solmevia.cloud.common.entity.database

class UpdateSyncId(
    val key: String,
    val syncId: String,
)
