/*
 * Parcelable with no fields. writeToParcel puts a single int into the parcel, and the private
 * Parcel constructor reads that int back and discards it.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

class BackupAppParameter(): Parcelable {
    private constructor(parcel: Parcel):this(){
        // Consuming the int keeps the parcel position right for any data written after this object
        // in the same parcel.
        parcel.readInt()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        //占位标记，读取时跳过
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<BackupAppParameter> {
        override fun createFromParcel(parcel: Parcel): BackupAppParameter {
            return BackupAppParameter(parcel)
        }

        override fun newArray(size: Int): Array<BackupAppParameter?> {
            return arrayOfNulls(size)
        }
    }
}
