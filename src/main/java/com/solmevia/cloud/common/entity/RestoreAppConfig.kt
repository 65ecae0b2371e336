/*
 * Parcelable with no fields that still writes one int, so its writer and reader stay aligned.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

class RestoreAppConfig() : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A single int fills the slot; its value carries no meaning and the reader discards it.
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<RestoreAppConfig> {
        override fun createFromParcel(parcel: Parcel): RestoreAppConfig {
            // Read and dropped only to move past the slot that writeToParcel filled.
            parcel.readInt()
            return RestoreAppConfig()
        }

        override fun newArray(size: Int): Array<RestoreAppConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestoreAppConfig> = Creator()
    }
}
