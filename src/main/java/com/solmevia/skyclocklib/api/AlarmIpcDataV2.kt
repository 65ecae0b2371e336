package com.solmevia.skyclocklib.api

import android.os.Bundle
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
 * @param extra The alarm extra data.
 */
@Keep
class AlarmIpcDataV2(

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
    val id: Int? = null,

    /**
     * Alarm extra bundle
     */
    var extra: Bundle? = null

) : Parcelable {

    companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<AlarmIpcDataV2> = object : Parcelable.Creator<AlarmIpcDataV2> {
            override fun createFromParcel(source: Parcel) = AlarmIpcDataV2(
                source.readInt() != 0, source.readInt(), source.readInt(), source.readInt(),
                source.readLong(), source.readString(), if (source.readInt() != 0) source.readInt() else null,
                source.readBundle(AlarmIpcDataV2::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<AlarmIpcDataV2>(size)
        }

        /**
         * Extra bundle key fo days of week.
         */
        public const val KEY_DAYS_OF_WEEK_STRING = "days_of_week_string"
    }

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order as AlarmIpcData, so the stream begins with the
     * identical layout. The reading side must consume this exact sequence; change both together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(hour)
        out.writeInt(minutes)
        out.writeInt(daysOfWeekValue)
        out.writeLong(time)
        out.writeString(label)
        // A presence flag precedes the nullable id.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        // The bundle comes last, after the id block. writeBundle also accepts a null extra.
        out.writeBundle(extra)
    }
}
