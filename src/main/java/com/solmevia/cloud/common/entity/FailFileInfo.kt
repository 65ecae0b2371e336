/*
 * Names a failed file by client id and path and carries it through a Parcel as two strings in that
 * order.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class FailFileInfo(
        val clientId: String,
        val path: String
) : Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeString(clientId)
            it.writeString(path)
        }
    }

    companion object CREATOR : Parcelable.Creator<FailFileInfo> {
        override fun createFromParcel(parcel: Parcel): FailFileInfo {
            // Both reads use !!, so a parcel holding a null string here throws instead of building
            // the object.
            val clientId = parcel.readString()!!
            val path = parcel.readString()!!
            return FailFileInfo(clientId, path)
        }

        override fun newArray(size: Int): Array<FailFileInfo?> {
            return arrayOfNulls(size)
        }
    }

}
