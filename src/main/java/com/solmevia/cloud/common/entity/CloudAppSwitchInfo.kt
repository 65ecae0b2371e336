/*
 * Parcels an app's on/off switch with an optional SwitchOption. Booleans are written as ints, 1
 * for true and 0 for false. The option is preceded by an int that says whether it is present.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 应用类型开关
 */
data class CloudAppSwitchInfo(val packageName:String, val switch:Boolean, val option: SwitchOption? = null): Parcelable {
    /**
     * Reads in write order: the string, the switch int, then the presence int. SwitchOption reads
     * its own int only when the presence int is nonzero, so a null option uses one int, not two.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()!=0,
        if(parcel.readInt() == 0) null else SwitchOption.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeInt(if(switch)1 else 0)
        // Writing a lone 0 for null, or a 1 followed by the option's data, tells the constructor
        // whether to read a SwitchOption.
        if(option == null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            option.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int = 0

    data class SwitchOption(val clear: Boolean = false):Parcelable{
        /**
         * Any nonzero int is read as clear = true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt()!= 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if(clear)1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SwitchOption> {
            override fun createFromParcel(parcel: Parcel): SwitchOption {
                return SwitchOption(parcel)
            }

            override fun newArray(size: Int): Array<SwitchOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CloudAppSwitchInfo> {
        override fun createFromParcel(parcel: Parcel): CloudAppSwitchInfo {
            return CloudAppSwitchInfo(parcel)
        }

        override fun newArray(size: Int): Array<CloudAppSwitchInfo?> {
            return arrayOfNulls(size)
        }
    }
}
