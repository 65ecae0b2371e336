/*
 * Carries one version number through a Parcel as a single long, read back by Creator in the same
 * slot.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

class RestoreAppParameter(val version: Long) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(version)
    }

    class Creator : Parcelable.Creator<RestoreAppParameter> {
        override fun createFromParcel(parcel: Parcel): RestoreAppParameter {
            // Reads back exactly the one long that writeToParcel wrote; nothing else is stored.
            return RestoreAppParameter(parcel.readLong())
        }

        override fun newArray(size: Int): Array<RestoreAppParameter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestoreAppParameter> = Creator()
    }
}
