/*
 * Pairs a package name with an int switch value for sending through a Parcel. Both sides handle
 * the string first and then the int.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class BackupBaseConfig(val packageName:String, val switch: Int):Parcelable {
    /**
     * packageName is non-null, so a null string at this position makes readString()!! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeInt(switch)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackupBaseConfig> {
        override fun createFromParcel(parcel: Parcel): BackupBaseConfig {
            return BackupBaseConfig(parcel)
        }

        override fun newArray(size: Int): Array<BackupBaseConfig?> {
            return arrayOfNulls(size)
        }
    }
}
