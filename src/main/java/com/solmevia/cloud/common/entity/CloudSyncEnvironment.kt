/*
 * Carries three int status codes (network, power, storage) as a Parcelable; their named values and
 * checks are in CloudSyncEnvironmentKt. Parcelling writes the three ints in order and CREATOR
 * reads them back in order.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class CloudSyncEnvironment(
    var network: Int = 0,
    var power: Int = 0,
    var storage: Int = 0
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(network)
            writeInt(power)
            writeInt(storage)
        }
    }

    companion object CREATOR : Parcelable.Creator<CloudSyncEnvironment> {
        override fun createFromParcel(parcel: Parcel): CloudSyncEnvironment {
            // The reads must match the write order network, power, storage, because the Parcel
            // holds only bare ints with no field tags.
            return CloudSyncEnvironment(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CloudSyncEnvironment?> {
            return arrayOfNulls(size)
        }
    }
}
