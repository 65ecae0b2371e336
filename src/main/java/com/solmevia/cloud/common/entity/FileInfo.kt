/*
 * Describes one file entry, with a client id, an operation code and file attributes, and carries
 * it across Android Parcels. isValid checks the fields each operation requires. toString hides the
 * name, path and metadata fields in release builds. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.debug.BuildTypeCheck

data class FileInfo(
    var clientId: String,
    var syncId: String = "",
    var name: String = "",
    var path: String = "",
    var downloadPath: String = "",
    var mimeType: String = "",
    var syncType: Int = 0,
    var metaData: String = "",
    var operation: Int,
    var ext: String = ""
) : Parcelable {
    /**
     * Returns false when clientId is empty, when operation lies outside 1..3, or when an add (1)
     * or modify (2) lacks path or name; a delete (3) needs only clientId. Example: operation 3
     * with an empty path and name is valid, while operation 2 with the same fields is not.
     */
    fun isValid() =
        if (TextUtils.isEmpty(clientId)) {
            false
        } else if (operation <= 0 || operation > 3) {
            false
        } else if ((operation == 1 || operation == 2) && (TextUtils.isEmpty(path) || TextUtils.isEmpty(
                name
            ))
        ) {
            false
        } else {
            true
        }

    override fun toString(): String {
        // Release builds use the shorter form, which leaves out name, path, downloadPath and
        // metaData.
        return if (BuildTypeCheck.IS_RELEASE) {
            toOfficialString()
        } else {
            toDebugString()
        }
    }

    private fun toDebugString(): String {
        return "FileInfo(clientId='$clientId', syncId='$syncId', name='$name', path='$path', downloadPath='$downloadPath', mimeType='$mimeType', syncType=$syncType, metaData='$metaData', operation=$operation, ext='$ext')"
    }

    private fun toOfficialString(): String {
        return "FileInfo(clientId='$clientId', syncId='$syncId', mimeType='$mimeType', syncType=$syncType, operation=$operation, ext='$ext')"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that Creator.createFromParcel reads back one to one, so
     * adding or moving a field means changing both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clientId)
        out.writeString(syncId)
        out.writeString(name)
        out.writeString(path)
        out.writeString(downloadPath)
        out.writeString(mimeType)
        out.writeInt(syncType)
        out.writeString(metaData)
        out.writeInt(operation)
        out.writeString(ext)
    }

    class Creator : Parcelable.Creator<FileInfo> {
        override fun createFromParcel(parcel: Parcel): FileInfo {
            // Each string read is asserted non-null with !!, so a null string in any of these
            // slots throws NullPointerException.
            return FileInfo(
                clientId = parcel.readString()!!,
                syncId = parcel.readString()!!,
                name = parcel.readString()!!,
                path = parcel.readString()!!,
                downloadPath = parcel.readString()!!,
                mimeType = parcel.readString()!!,
                syncType = parcel.readInt(),
                metaData = parcel.readString()!!,
                operation = parcel.readInt(),
                ext = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FileInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileInfo> = Creator()
    }
}
