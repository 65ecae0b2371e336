/*
 * Has the same shape as CloudSyncProgress but uses CloudTaskStatusV2. As a data class it gets
 * value equality, and its own copy() also copies the nested statuses. Parcelling follows the same
 * flat layout: each nested status writes its fields in place, then the database int and the time
 * long are written, and createFromParcel reads them back in that order.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class CloudSyncProgressV2(
    var uploadTaskStatus: CloudTaskStatusV2 = CloudTaskStatusV2(),
    var downloadTaskStatus: CloudTaskStatusV2 = CloudTaskStatusV2(),
    var databaseTaskStatus: Int = 1,
    var lastCloudSyncTime: Long = 0
) : Parcelable {

    // Copy that also duplicates the nested task statuses
    fun copy(): CloudSyncProgressV2 {
        // The generated data-class copy, called with default arguments, passes the same status
        // references along. This version calls copy() on each nested status instead.
        return CloudSyncProgressV2(
            uploadTaskStatus.copy(),
            downloadTaskStatus.copy(),
            databaseTaskStatus,
            lastCloudSyncTime
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            uploadTaskStatus.writeToParcel(this, flags)
            downloadTaskStatus.writeToParcel(this, flags)
            writeInt(databaseTaskStatus)
            writeLong(lastCloudSyncTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<CloudSyncProgressV2> {
        /**
         * Reads must mirror writeToParcel: upload status, download status, the database int, then
         * the time. A mismatch misreads every field after it.
         */
        override fun createFromParcel(parcel: Parcel): CloudSyncProgressV2 {
            return CloudSyncProgressV2(
                CloudTaskStatusV2.CREATOR.createFromParcel(parcel),
                CloudTaskStatusV2.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CloudSyncProgressV2?> {
            return arrayOfNulls(size)
        }
    }

}
