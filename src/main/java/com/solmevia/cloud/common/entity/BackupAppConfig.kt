/*
 * Carries one app's backup settings through a Parcel. The Parcel constructor reads packageName,
 * size and version in the same order that writeToParcel writes them.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class BackupAppConfig(
    var packageName:String = "",
    val size: Long = -1L,
    val version:Long = 0
): Parcelable {
    /**
     * readString()!! throws if the parcel holds null at this position. The reads must stay in step
     * with writeToParcel, or the two longs are swapped silently.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeLong(size)
        parcel.writeLong(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackupAppConfig> {
        override fun createFromParcel(parcel: Parcel): BackupAppConfig {
            return BackupAppConfig(parcel)
        }

        override fun newArray(size: Int): Array<BackupAppConfig?> {
            return arrayOfNulls(size)
        }
    }
}
