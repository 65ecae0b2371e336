/*
 * Checks LunarUtils' conversion from Gregorian to lunar dates, the Chinese text it produces for a
 * lunar date, and its festival, solar-term and special-day lookups against known calendar dates.
 */
package com.solmevia.clock.world

import com.solmevia.clock.common.utils.LunarUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LunarUtilsTest {
    @Test
    fun lunarDatesAndLeapMonths() {
        // 2024-03-01 is the 21st day of the first month; 2023-06-10 lies in the leap second month.
        assertArrayEquals(intArrayOf(2024, 1, 21, 0), LunarUtils.solarToLunar(2024, 3, 1))
        // solarToLunar returns year, month, day and a leap flag; getLunarDateText takes month, day
        // and that flag.
        assertEquals("正月廿一", LunarUtils.getLunarDateText(1, 21, 0))
        val leap = LunarUtils.solarToLunar(2023, 4, 10)
        // A flag of 1 marks a leap month, and the date text then starts with 闰.
        assertArrayEquals(intArrayOf(2023, 2, 20, 1), leap)
        assertEquals("闰二月二十", LunarUtils.getLunarDateText(leap[1], leap[2], leap[3]))
    }

    @Test
    fun newYearsEveIsTheLastDayOfTheTwelfthMonth() {
        // The twelfth month of 2023 had 29 days (eve on 2024-02-09), that of 2024 had 29 too (2025-01-28).
        val eve = LunarUtils.solarToLunar(2024, 2, 9)
        // getLunarFestival takes the lunar year, month and day; the year is needed to know how
        // long the twelfth month is, since the eve is its last day.
        assertEquals("除夕", LunarUtils.getLunarFestival(eve[0], eve[1], eve[2]))
        val dayBefore = LunarUtils.solarToLunar(2024, 2, 8)
        // A day with no festival yields an empty string.
        assertEquals("", LunarUtils.getLunarFestival(dayBefore[0], dayBefore[1], dayBefore[2]))
        val newYear = LunarUtils.solarToLunar(2024, 2, 10)
        // The day after the eve is the first day of the first month.
        assertEquals("春节", LunarUtils.getLunarFestival(newYear[0], newYear[1], newYear[2]))
    }

    @Test
    fun solarTermsAndWeekdayDays() {
        // getSolarTerm gives a term's name only on its exact date and an empty string on the day
        // after.
        assertEquals("冬至", LunarUtils.getSolarTerm(2024, 12, 21))
        assertEquals("", LunarUtils.getSolarTerm(2024, 12, 22))
        assertEquals("春分", LunarUtils.getSolarTerm(2024, 3, 20))
        assertEquals("清明", LunarUtils.getSolarTerm(2025, 4, 4))
        // 12 May 2024 is the second Sunday of May; 5 May, the first Sunday, has no special day,
        // and getSpecialDay returns null there rather than an empty string.
        assertEquals("母亲节", LunarUtils.getSpecialDay(2024, 5, 12))
        assertNull(LunarUtils.getSpecialDay(2024, 5, 5))
    }
}
