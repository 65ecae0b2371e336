/*
 * Holds one holiday entry (a date, a name and a flag) and makes it Parcelable so it can cross
 * processes inside the results HolidayCallback receives. writeToParcel and createFromParcel must
 * use the same field order: date, name, flag.
 */
package com.solmevia.mscore.holiday

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Calendar
import java.util.Date

/**
 * 节假日信息
 */
@Keep
class Holiday(
    val date: Date,
    val holidayName: String,
    val isInverseDay: Boolean = true
) : Parcelable {

    // 从不赋值，仅在 toString 中输出
    private var mCalendar: Calendar? = null

    /**
     * Rebuilt from date on every read, so changes to the returned Calendar never alter this
     * holiday.
     */
    val calendar: Calendar
        get() = Calendar.getInstance().apply { time = date }

    override fun toString(): String {
        return "Holiday(date=$date, holidayName='$holidayName', isInverseDay=$isInverseDay, calendar=$mCalendar)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeString(holidayName)
        parcel.writeInt(if (isInverseDay) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Holiday> {
        override fun createFromParcel(parcel: Parcel): Holiday {
            // A null date becomes the current time and a null name becomes an empty string; any
            // non-zero int reads back as true.
            return Holiday(
                parcel.readSerializable() as Date? ?: Date(),
                parcel.readString() ?: "",
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Holiday?> {
            return arrayOfNulls(size)
        }
    }
}
