package com.solmevia.skyclocklib.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * CountDown data model
 * @param status The countdown state: 0 means the countdown is reset; 1 means it is counting down; 2 means it is pausing;
 * @param countDownTime The countdown time.
 * @param remainCountDownTime The remaining countdown time.
 */
@Keep
class CountDownIpcData(

    /**
     * status 0 : reset
     *        1 : counting down
     *        2 : pause
     */
    var status: Int,

    /**
     * countDownTime
     */
    var countDownTime: Long,

    /**
     * remain counting down time
     */
    var remainCountDownTime: Long,

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CountDownIpcData> = object : Parcelable.Creator<CountDownIpcData> {
            override fun createFromParcel(source: Parcel) =
                CountDownIpcData(source.readInt(), source.readLong(), source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<CountDownIpcData>(size)
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The wire order is status, total time, remaining time (Int, Long, Long). The reading side
     * must use the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(status)
        out.writeLong(countDownTime)
        out.writeLong(remainCountDownTime)
    }

}
