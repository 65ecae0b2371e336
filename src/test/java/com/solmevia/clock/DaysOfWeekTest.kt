/*
 * Checks how many days DaysOfWeek counts to the next set weekday, and the bit order its value
 * uses.
 */
package com.solmevia.clock

import com.solmevia.skyclocklib.util.DaysOfWeek
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class DaysOfWeekTest {
    private fun on(day: Int) = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, day) }

    @Test
    fun nextSetDayCountsFromTheGivenDay() {
        val friday = DaysOfWeek().apply { setDaysOfWeek(true, Calendar.FRIDAY) }
        assertEquals(2, friday.getNextAlarm(on(Calendar.WEDNESDAY)))
        // The given day itself counts. A Friday-only set answers 0 on a Friday, while an empty set
        // answers -1.
        assertEquals(0, friday.getNextAlarm(on(Calendar.FRIDAY)))
        assertEquals(-1, DaysOfWeek().getNextAlarm(on(Calendar.FRIDAY)))
        val workDays = DaysOfWeek(DaysOfWeek.WORK_DAYS_SET)
        assertEquals(2, workDays.getNextAlarm(on(Calendar.SATURDAY)))
        // 0x41 sets bit 0 and bit 6, which come back as Monday and Sunday, so bit 0 stands for
        // Monday.
        assertEquals(listOf(Calendar.MONDAY, Calendar.SUNDAY), DaysOfWeek(0x41).daysOfWeek)
    }
}
