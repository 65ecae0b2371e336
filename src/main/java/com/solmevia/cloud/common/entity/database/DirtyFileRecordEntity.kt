/*
 * Room row for one file awaiting sync, which can also be passed between Android components as a
 * Parcelable. The derived operation turns the delete flag, the dirty flag and syncId into an
 * action code, and convertFileInfo passes that code on inside a FileInfo. isConflict and the two
 * log helpers choose between syncId, clientId and localPath. writeToParcel and Creator must keep
 * the same field order, since a parcel carries no field names.
 */
package com.solmevia.cloud.common.entity.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.debug.BuildTypeCheck
import com.solmevia.cloud.common.entity.FileInfo

@Entity(tableName = "dirty_file_record")
data class DirtyFileRecordEntity(
    var syncType: Int,
    var status: Int,
    var fileName: String,
    var localPath: String,
    var remotePath: String,
    var mimeType: String,
    var metaData: String,
    var syncId: String,
    var totalSize: Long,
    var finishSize: Long,
    var fingerPrint: String,
    var dirty: Int,
    var delete: Int, // 0为不删除，1为删除
    var ext: String,
    var clientId: String,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    var decryptInfo: String = "",

    var priority: Int = 0,
    var uploadSize:Long =0L
) : Parcelable {
    /**
     * These two are declared outside the constructor, so they are left out of equals, hashCode,
     * copy, toString and the parcel; a copy rebuilt from a parcel starts with 0L and "".
     */
    var serverUpdateTime = 0L
    var packageName = ""
    /**
     * The checks run in order, so a deleted row gives 3 even when it is also dirty; dirty=1 with
     * an empty syncId falls through to 1, as there is no server id to update.
     */
    val operation: Int
        get() = when {
            delete == 1 -> 3 // delete
            dirty == 1 && syncId != "" -> 2 // update
            else -> 1 // add
        }

    /**
     * The fifth argument is always an empty string rather than a field of this record, and the
     * ninth is the derived operation.
     */
    fun convertFileInfo(): FileInfo {
        return FileInfo(
            clientId,
            syncId,
            fileName,
            localPath,
            "",
            mimeType,
            syncType,
            metaData,
            operation,
            ext
        )
    }

    /**
     * One match is enough: the same non-empty syncId or the same localPath.
     */
    fun isConflict(other: DirtyFileRecordEntity) =
        (this.syncId != "" && this.syncId == other.syncId) || this.localPath == other.localPath

    /**
     * Release builds log syncId or clientId in place of localPath, so device paths show up only in
     * non-release logs.
     */
    fun logDownloadFilePath() = if (BuildTypeCheck.IS_RELEASE) syncId else localPath
    fun logUploadFilePath() = if (BuildTypeCheck.IS_RELEASE) clientId else localPath
    override fun describeContents(): Int {
        return 0

    }

    /**
     * Leaves out decryptInfo, priority, uploadSize and the two body properties.
     */
    override fun toString(): String {
        return "DirtyFileRecordEntity(syncType=$syncType, status=$status, fileName=$fileName, " +
            "localPath=$localPath, remotePath=$remotePath, mimeType=$mimeType, metaData=$metaData, " +
            "syncId=$syncId, totalSize=$totalSize, finishSize=$finishSize, fingerPrint=$fingerPrint, " +
            "dirty=$dirty, delete=$delete, ext=$ext, clientId=$clientId, id=$id)"
    }

    /**
     * Writes nineteen values; createFromParcel must read the same types in the same order, or
     * every later field is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(syncType)
        out.writeInt(status)
        out.writeString(fileName)
        out.writeString(localPath)
        out.writeString(remotePath)
        out.writeString(mimeType)
        out.writeString(metaData)
        out.writeString(syncId)
        out.writeLong(totalSize)
        out.writeLong(finishSize)
        out.writeString(fingerPrint)
        out.writeInt(dirty)
        out.writeInt(delete)
        out.writeString(ext)
        out.writeString(clientId)
        out.writeInt(id)
        out.writeString(decryptInfo)
        out.writeInt(priority)
        out.writeLong(uploadSize)
    }

    class Creator : Parcelable.Creator<DirtyFileRecordEntity> {
        override fun createFromParcel(parcel: Parcel): DirtyFileRecordEntity {
            // The positional arguments follow the write order in writeToParcel; each
            // readString()!! throws if that slot held null.
            return DirtyFileRecordEntity(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DirtyFileRecordEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirtyFileRecordEntity> = Creator()
    }
}
