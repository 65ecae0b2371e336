package com.solmevia.skyclocklib.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Alarm data model
 * @param enabled The alarm state: true means the alarm is on; false means the alarm is off.
 * @param hour The time UNIT hour, for example: 21.
 * @param minutes The time UNIT minutes, for example: 17.
 * @param daysOfWeekValue The days of week Value read from [Alarm].
 * @param time The trigger time of alarm that is converted to [Long]. Generally, a specific
 * [Calendar]`(hour, minutes, 0)`.
 * @param label The content input by user. Maybe null.
 * @param id The alarm id. When the data is used to inserting or updating new alarm, [id] is required
 * upated and for other actions are not being used. If the data is used to updating new alarm through
 * [IService.updateAlarm], only need to initialize the [id].
 */
@Keep
class AlarmIpcData(

    /**
     * The alarm state: true means the alarm is on; false means the alarm is off.
     */
    var enabled: Boolean,

    /**
     * The time UNIT hour, for example: 21.
     */
    var hour: Int,

    /**
     * The time UNIT minutes, for example: 17.
     */
    var minutes: Int,

    /**
     * The days of week Value read from [Alarm].
     */
    var daysOfWeekValue: Int,

    /**
     * The trigger time of alarm that is converted to [Long]. Generally, a specific
     * [Calendar]`(yyyy, MM, dd, hour, minutes, 0)`.
     */
    var time: Long,

    /**
     * The content input by user. Maybe null.
     */
    var label: String?,

    /**
     * The alarm id.
     * When the data is used to inserting or updating new alarm, [id] is required updated
     * and for other actions are not being used.
     * If the data is used to updating new alarm through [IService.updateAlarm], only need
     * to initialize the [id].
     */
    val id: Int? = null
) : Parcelable {

    companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<AlarmIpcData> = object : Parcelable.Creator<AlarmIpcData> {
            override fun createFromParcel(source: Parcel) = AlarmIpcData(
                source.readInt() != 0, source.readInt(), source.readInt(), source.readInt(),
                source.readLong(), source.readString(), if (source.readInt() != 0) source.readInt() else null
            )

            override fun newArray(size: Int) = arrayOfNulls<AlarmIpcData>(size)
        }
    }

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the wire format: Int, Int, Int, Int, Long, String, then the id block. The
     * reading side must consume the same sequence, so reorder or add fields in both places
     * together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean goes out as Int 1 or 0.
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(hour)
        out.writeInt(minutes)
        out.writeInt(daysOfWeekValue)
        out.writeLong(time)
        // writeString accepts a null label.
        out.writeString(label)
        // A presence flag precedes the nullable id.
        if (id == null) {
            // For example, id = 5 writes Int 1 then Int 5, while a null id writes the single Int
            // 0.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
    }
}
