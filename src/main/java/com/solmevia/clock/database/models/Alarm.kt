/*
 * Holds one alarm's time, repeat days, ringtone, label and snooze state as a data class that Gson
 * maps through the SerializedName keys and that Android can pass between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must read and write the fields in the
 * same order, or every later field is misread. Booleans travel as 1 or 0 ints. daysOfWeek is built
 * from daysOfWeekValue once, at construction, so it keeps the value the alarm was created with.
 */
package com.solmevia.clock.database.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solmevia.clock.common.alarm.AlarmRepeat
import com.google.gson.annotations.SerializedName

/**
 * @param closedInHoliday If alarm will be ignored in resting day.
 */
data class Alarm(
    @Keep
    var id: Int? = null, @Keep
    @SerializedName("enabled") var isEnabled: Boolean = false, @Keep var hour: Int, @Keep var minutes: Int, @Keep var daysOfWeekValue: Int, @Keep var time: Long, @Keep @SerializedName("vibrate") var isVibrate: Boolean = true, @Keep var label: String? = null, @Keep @SerializedName("silent") var isSilent: Boolean = false, @Keep @SerializedName("snoozed") var isSnoozed: Boolean = false, //重新响铃的时间
    @Keep val reopenTime: Long = 0, //用户修改闹钟,重新计算时是否需要存到数据库
    @Keep @SerializedName("dirty") val isDirty: Boolean = false, //延迟闹钟是否删除重新计算
    @Keep @SerializedName("deleted") val isDeleted: Boolean = false, //会议数据来源id,为空表示用户新增数据
    @Keep @get:JvmName("getSourceId") val sourceid: String? = null, //铃声Uri UUID字符串
    @Keep @get:JvmName("getAlertName") var alertname: String? = null, //延迟闹铃响铃时间
    @Keep @get:JvmName("getSnoozeTime") var snoozetime: Long? = null, //ignore 休息日
    @Keep @SerializedName("closedInHoliday") val isClosedInHoliday: Boolean = false
) : Parcelable {

    //按星期重复的设置
    val daysOfWeek: AlarmRepeat = AlarmRepeat(daysOfWeekValue)

    /**
     * Requires both the stored snoozed flag and a snooze time still in the future, so an alarm
     * flagged snoozed whose snoozetime passed a second ago reports false.
     */
    val isSnoozing: Boolean
        get() = isSnoozed && isSnoozeActive


    /**
     * A null snoozetime counts as inactive rather than throwing.
     */
    val isSnoozeActive: Boolean
        get() = snoozetime?.let {
            it > System.currentTimeMillis()
        } ?: false

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares only user-editable settings; id, time, snooze state, reopenTime, dirty, deleted and
     * sourceid are ignored, so two alarms with different next ring times but the same setup match.
     */
    fun isSameAlarmSettings(other: Alarm): Boolean {
        return isEnabled == other.isEnabled && minutes == other.minutes && hour == other.hour && daysOfWeekValue == other.daysOfWeekValue && isVibrate == other.isVibrate && alertname == other.alertname && isSilent == other.isSilent && label == other.label && isClosedInHoliday == other.isClosedInHoliday
    }
    /**
     * Joins the values with no separators and gives only the label's length, so the text is not
     * meant to be parsed back.
     */
    override fun toString(): String {
        return "(${id}${hour}${isEnabled}${daysOfWeekValue}${time}${minutes}${isVibrate}${label?.length}${isSilent}${isSnoozed}${reopenTime}${isDirty}${isDeleted}${sourceid}${alertname}${snoozetime}${isClosedInHoliday})"
    }



    companion object CREATOR : Parcelable.Creator<Alarm> {
        override fun createFromParcel(parcel: Parcel): Alarm? {
            // A leading presence int decides the id: 0 means null and nothing more is read, any
            // other value means the next int is the id.
            val id: Int?
            if (parcel.readInt() == 0) {
                id = null
            } else {
                id = parcel.readInt()
            }
            val enabled = parcel.readInt() == 1
            val hour = parcel.readInt()
            val minutes = parcel.readInt()
            val days = parcel.readInt()
            val time = parcel.readLong()
            val vibrate = parcel.readInt() == 1
            val label = parcel.readString()
            val silent = parcel.readInt() == 1
            val snoozed = parcel.readInt() == 1
            val reopenTime = parcel.readLong()
            val dirty = parcel.readInt() == 1
            val deleted = parcel.readInt() == 1
            val sourceid = parcel.readString()
            val alertname = parcel.readString()
            // The same presence-flag scheme as id, followed by a long only when the flag is
            // nonzero.
            val snoozetime = if (parcel.readInt() == 0) null else parcel.readLong()
            val closedInHoliday = parcel.readInt() == 1
            // The arguments are positional, so they must follow the constructor's declaration
            // order.
            return Alarm(id, enabled, hour, minutes, days, time, vibrate, label, silent, snoozed, reopenTime, dirty, deleted, sourceid, alertname, snoozetime, closedInHoliday)
        }

        override fun newArray(size: Int): Array<Alarm?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written first so the reader knows whether an id value follows; writing only
        // the value would shift every later field.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id!!)
        }
        out.writeInt(if (isEnabled) {
            1
        } else {
            0
        })
        out.writeInt(hour)
        out.writeInt(minutes)
        out.writeInt(daysOfWeekValue)
        out.writeLong(time)
        out.writeInt(if (isVibrate) {
            1
        } else {
            0
        })
        out.writeString(label)
        out.writeInt(if (isSilent) {
            1
        } else {
            0
        })
        out.writeInt(if (isSnoozed) {
            1
        } else {
            0
        })
        out.writeLong(reopenTime)
        out.writeInt(if (isDirty) {
            1
        } else {
            0
        })
        out.writeInt(if (isDeleted) {
            1
        } else {
            0
        })
        out.writeString(sourceid)
        out.writeString(alertname)
        // Mirrors the snoozetime read: 0 alone for null, or 1 followed by the long.
        if (snoozetime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(snoozetime!!)
        }
        out.writeInt(if (isClosedInHoliday) {
            1
        } else {
            0
        })
    }
}
