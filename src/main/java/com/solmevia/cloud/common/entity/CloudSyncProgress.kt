/*
 * Holds upload and download task statuses, a database status int and the last sync time, parcelled
 * as one flat stream. writeToParcel has each CloudTaskStatus write its own fields in place, and
 * CREATOR reads them back through CloudTaskStatus.CREATOR in the same order. It is a plain class,
 * so it gets no generated equals or copy.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

class CloudSyncProgress(
    var uploadTaskStatus: CloudTaskStatus = CloudTaskStatus(),
    var downloadTaskStatus: CloudTaskStatus = CloudTaskStatus(),
    var databaseTaskStatus: Int = 1,
    var lastCloudSyncTime: Long = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            uploadTaskStatus.writeToParcel(this, flags)
            downloadTaskStatus.writeToParcel(this, flags)
            // The database status and time come after both nested statuses, so a change to
            // CloudTaskStatus's parcel layout also shifts where these two values are read.
            writeInt(databaseTaskStatus)
            writeLong(lastCloudSyncTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<CloudSyncProgress> {
        /**
         * Each nested CREATOR call must consume exactly what the matching writeToParcel wrote,
         * since nothing marks where one status ends.
         */
        override fun createFromParcel(parcel: Parcel): CloudSyncProgress {
            return CloudSyncProgress(
                CloudTaskStatus.CREATOR.createFromParcel(parcel),
                CloudTaskStatus.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CloudSyncProgress?> {
            return arrayOfNulls(size)
        }
    }

}
