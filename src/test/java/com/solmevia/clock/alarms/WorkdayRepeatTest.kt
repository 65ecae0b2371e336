/*
 * Checks AlarmRepeat's next ring time against the process-wide holiday list. Weekends are skipped,
 * a listed day off is skipped, and a weekend day listed as a working day still rings.
 */
package com.solmevia.clock.alarms

import com.solmevia.clock.common.alarm.AlarmRepeat
import com.solmevia.clock.common.alarm.HolidayManager
import com.solmevia.clock.common.model.NetworkHoliday
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkdayRepeatTest {
    /**
     * clear() zeroes every field first, so each result compares exactly, to the millisecond, at
     * 07:00.
     */
    private fun at(year: Int, month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(year, month, day, 7, 0) }

    @Test
    fun workdayAlarmsSkipWeekendsAndDaysOffButRingOnListedWorkdays() {
        // The holiday list is shared by the whole process, so it is cleared first. As the cases
        // below show, true marks a day off and false marks a working day.
        HolidayManager.getHolidayList().apply {
            clear()
            add(NetworkHoliday("2027-01-01", "New Year", true))
            add(NetworkHoliday("2026-01-04", "New Year", false))
        }
        val workdays = AlarmRepeat(999)
        // Saturday to Monday
        assertEquals(at(2026, Calendar.DECEMBER, 21).timeInMillis, workdays.nextTriggerTime(at(2026, Calendar.DECEMBER, 19)))
        // a Friday off, then the weekend, to Monday
        assertEquals(at(2027, Calendar.JANUARY, 4).timeInMillis, workdays.nextTriggerTime(at(2027, Calendar.JANUARY, 1)))
        // a Sunday listed as a working day rings
        assertEquals(at(2026, Calendar.JANUARY, 4).timeInMillis, workdays.nextTriggerTime(at(2026, Calendar.JANUARY, 4)))
    }
}
