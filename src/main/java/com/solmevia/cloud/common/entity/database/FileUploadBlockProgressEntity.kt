package com.solmevia.cloud.common.entity.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With id = 0, Room generates the key on insert. Nothing here makes syncId plus blockIndex unique.
 */
@Entity(tableName = "file_upload_block_progress")
data class FileUploadBlockProgressEntity(
    var syncId: String,
    var blockIndex: Int,
    var uploadUrl: String,
    var expiredTime: Long,
    var headers: String,
    var httpMethod: String,
    var status: Int,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
)
