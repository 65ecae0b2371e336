/*
 * Carries one synced file's client id, sync id, path, fingerprint and metadata as a Parcelable.
 * writeToParcel and CREATOR must handle the five strings in the same order, or the fields come
 * back swapped.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class SyncFileInfo(
    var clientId: String,
    var syncId: String = "",
    var path: String = "",
    var fingerPrint: String = "",
    var metaData: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clientId)
        out.writeString(syncId)
        out.writeString(path)
        out.writeString(fingerPrint)
        out.writeString(metaData)
    }

    companion object CREATOR : Parcelable.Creator<SyncFileInfo> {
        /**
         * Reads the strings back in the order they were written. The non-null assertions hold
         * because every field is a non-null String when it is written.
         */
        override fun createFromParcel(parcel: Parcel): SyncFileInfo {
            return SyncFileInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SyncFileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
