/*
 * Change kinds for a synced row, passed through a Parcel by constant name.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class Operation: Parcelable {
    DELETE,
    INSERT,
    UPDATE,
    NA;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name rather than the ordinal makes reordering constants harmless, but
        // renaming one breaks reading any parcel that holds the old name.
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<Operation> {
        override fun createFromParcel(parcel: Parcel): Operation {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Operation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Operation> = Creator()
    }
}
