package com.solmevia.skyclocklib.util

import android.content.Context
import androidx.annotation.Keep
import java.util.Calendar

/**
 * The Days of the week and days of the weekend helper class.
 */
@Keep
class DaysOfWeek @JvmOverloads constructor(coded: Int = 0) {
    /**
     * The bit mask identifying which days of the week are included.
     */
    var coded: Int = 0

    /**
     * The value is stored as given. Bits 0–6 map Monday to Sunday, so 0x1f sets Monday to Friday
     * and 0x7f sets all seven days.
     */
    init {
        this.coded = coded
    }

    /* Bit positions:
     * bit 6: SUNDAY
     * bit 5: SATURDAY
     * bit 4: FRIDAY
     * bit 3: THURSDAY
     * bit 2: WEDNESDAY
     * bit 1: TUESDAY
     * bit 0: MONDAY
     */
    private operator fun set(day: Int, set: Boolean) {
        // day is a bit index from 0 to 6, not a Calendar constant. Callers convert with
        // convertDayToBitIndex first.
        coded = if (set) {
            coded or (1 shl day)
        } else {
            coded and (1 shl day).inv()
        }
    }

    /**
     * Copy the given DaysOfWeek object into this one.
     *
     * @param dow the DaysOfWeek object to copy.
     */
    fun set(dow: DaysOfWeek) {
        coded = dow.coded
    }

    /**
     * Index 0 is Monday and index 6 is Sunday, matching the bit positions. Bits above 6 are not
     * reported.
     */
    val booleanArray: BooleanArray
        get() {
            val ret = BooleanArray(7)
            for (i in 0 until DAYS_IN_A_WEEK) {
                ret[i] = isSet(i)
            }
            return ret
        }


    /**
     * Calendar constants of the set days in Monday-first order. For example, 0x41 gives MONDAY,
     * then SUNDAY.
     */
    val daysOfWeek: List<Int>
        get() = getRepeatList().map { bitIndexToDay(it) }

    /**
     * Counts the days from the day of c to the next set day. It returns 0 when that day itself is
     * set and -1 when nothing is set. Wednesday with only Friday set returns 2. If only bits above
     * 6 are set, nothing matches and 7 is returned.
     */
    fun getNextAlarm(c: Calendar): Int {
        if (coded == 0) {
            return -1
        }

        // Bit index of the given day, counting from Monday at 0.
        val today = (c[Calendar.DAY_OF_WEEK] + 5) % DAYS_IN_A_WEEK
        var day = 0
        while (day < DAYS_IN_A_WEEK) {
            if (isSet((today + day) % DaysOfWeek.DAYS_IN_A_WEEK)) {
                break
            }
            day++
        }
        return day
    }

    fun getNextAlarmIgnoreHolidays(context: Context?, c: Calendar, isCloseInHoliday: Boolean): Int {
        if (coded == 0) {
            return -1
        }
        // Bit index of the given day, counting from Monday at 0.
        val today = (c[Calendar.DAY_OF_WEEK] + 5) % DAYS_IN_A_WEEK
        var day = 0
        // Scans up to two weeks, so the result ranges from 0 to 14, or is -1 when no bit is set.
        while (day < 2 * DAYS_IN_A_WEEK) {
            val index = (today + day) % DAYS_IN_A_WEEK
            val calendar = c.clone() as Calendar
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            calendar.add(Calendar.DAY_OF_WEEK, day)
            if (!isCloseInHoliday && isSet(index)) {
                break
            }
            day++
        }
        return day
    }


    fun getRepeatList(): ArrayList<Int> {
        val result = ArrayList<Int>()
        for (day in 0 until DAYS_IN_A_WEEK) {
            if (isSet(day)) {
                result.add(day)
            }
        }
        return result
    }

    /**
     * Get if any day is repeated.
     *
     * @return true if at least one day is set.
     */
    fun isRepeatSet(): Boolean {
        return coded != NO_DAYS_SET
    }

    /**
     * Is the day with the given bit index set.
     *
     * @param day the bit index of the day, Monday being 0.
     * @return true if the day is set.
     */
    fun isSet(day: Int): Boolean {
        // Nonzero mask test. With bit indexes 0–6 the masked value stays positive.
        return (coded and (1 shl day)) > 0
    }

    /**
     * Takes Calendar day constants, not bit indexes, and converts each one before setting or
     * clearing it.
     */
    fun setDaysOfWeek(set: Boolean, vararg daysOfWeek: Int) {
        for (day in daysOfWeek) {
            this.set(convertDayToBitIndex(day), set)
        }
    }

    companion object {

        /**
         * Special value to indicate that no days have been selected.
         */
        const val NO_DAYS_SET = 0x00

        /**
         * Special value to indicate all seven days.
         */
        const val ALL_DAYS_SET = 0x7f

        const val CUSTOM_DAYS_SET = 0x3e8

        const val WORK_DAYS_SET = 0x1f

        const val HOLIDAYS_DAYS_SET = 0x3e7

        const val DAYS_IN_A_WEEK = 7

        private val DAY_MAP = intArrayOf(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY)

        // Converts a Calendar day-of-week value to its bit index, Monday being 0.
        @Keep
        fun convertDayToBitIndex(day: Int): Int {
            // Calendar numbers Sunday as 1 through Saturday as 7, so MONDAY (2) maps to 0 and
            // SUNDAY (1) maps to 6.
            return (day + 5) % DAYS_IN_A_WEEK
        }

        @Keep
        fun bitIndexToDay(index: Int): Int {
            // index must be 0–6. Anything else throws ArrayIndexOutOfBoundsException.
            return DAY_MAP[index]
        }
    }
}
