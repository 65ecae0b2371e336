/*
 * Holds three sync counters (total, finishNum, errorNum) as a Parcelable. writeToParcel writes
 * them as three ints in field order, and CREATOR reads them back into the constructor in that same
 * order.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class CloudSyncCountDetail(
    var total: Int = 0,
    var finishNum: Int = 0,
    var errorNum: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(total)
            writeInt(finishNum)
            writeInt(errorNum)
        }
    }

    companion object CREATOR : Parcelable.Creator<CloudSyncCountDetail> {
        override fun createFromParcel(parcel: Parcel): CloudSyncCountDetail {
            // Kotlin evaluates arguments left to right, so these reads fill total, finishNum and
            // errorNum in the order writeToParcel wrote them; reordering either side swaps values.
            return CloudSyncCountDetail(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CloudSyncCountDetail?> {
            return arrayOfNulls(size)
        }
    }
}
