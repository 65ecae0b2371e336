/*
 * Holds used and total cloud quota with a display text. writeToParcel and the Parcel constructor
 * both use the order usedQuota, totalQuota, displayText.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class CloudSpaceInfo(
    var usedQuota: Long,
    var totalQuota: Long,
    var displayText: String = "",
): Parcelable {
    /**
     * Reading the longs in a different order from writeToParcel would swap used and total quota
     * without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(usedQuota)
        parcel.writeLong(totalQuota)
        parcel.writeString(displayText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloudSpaceInfo> {
        override fun createFromParcel(parcel: Parcel): CloudSpaceInfo {
            return CloudSpaceInfo(parcel)
        }

        override fun newArray(size: Int): Array<CloudSpaceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
