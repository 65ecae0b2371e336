package com.solmevia.clock.common.utils

import android.icu.util.ChineseCalendar
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.math.floor
import kotlin.math.sin

/**
 * The Chinese calendar line of the date widget and the alarm screen: the lunar date (on the
 * platform's ChineseCalendar), lunar and solar festivals, the 24 solar terms and a few days that
 * fall on a weekday of a month.
 */
object LunarUtils {
    private const val YEAR_OFFSET = 2637
    private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val DAY_DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
    private val LUNAR_FESTIVALS = mapOf(
        101 to "春节", 115 to "元宵节", 505 to "端午节", 707 to "七夕节", 715 to "中元节",
        815 to "中秋节", 909 to "重阳节", 1208 to "腊八节"
    )
    private val SOLAR_HOLIDAYS = mapOf(
        101 to "元旦", 214 to "情人节", 308 to "妇女节", 312 to "植树节", 401 to "愚人节", 501 to "劳动节",
        504 to "青年节", 601 to "儿童节", 701 to "建党节", 801 to "建军节", 910 to "教师节", 1001 to "国庆节",
        1224 to "平安夜", 1225 to "圣诞节"
    )

    // From the March equinox (longitude 0) on, one term every 15 degrees.
    private val SOLAR_TERMS = arrayOf(
        "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露",
        "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"
    )

    /** The lunar date of a Gregorian day: year (the Gregorian year it began in), month 1..12, day, leap (1 or 0). */
    fun solarToLunar(year: Int, month: Int, day: Int): IntArray {
        val chinese = ChineseCalendar()
        chinese.timeInMillis = GregorianCalendar(year, month - 1, day, 12, 0).timeInMillis
        return intArrayOf(
            chinese[ChineseCalendar.EXTENDED_YEAR] - YEAR_OFFSET,
            chinese[Calendar.MONTH] + 1,
            chinese[Calendar.DAY_OF_MONTH],
            chinese[ChineseCalendar.IS_LEAP_MONTH]
        )
    }

    /** For example 腊月初八, 闰四月廿一. */
    fun getLunarDateText(month: Int, day: Int, leap: Int): String {
        val dayText = when {
            day <= 10 -> "初" + DAY_DIGITS[day - 1]
            day < 20 -> "十" + DAY_DIGITS[day - 11]
            day == 20 -> "二十"
            day < 30 -> "廿" + DAY_DIGITS[day - 21]
            else -> "三十"
        }
        return (if (leap == 1) "闰" else "") + MONTHS[month - 1] + "月" + dayText
    }

    /** A festival of the lunar calendar; the last day of the twelfth month is New Year's Eve. */
    fun getLunarFestival(year: Int, month: Int, day: Int): String {
        if (month == 12 && day >= 29) {
            val chinese = ChineseCalendar()
            chinese.clear()
            chinese[ChineseCalendar.EXTENDED_YEAR] = year + YEAR_OFFSET
            chinese[Calendar.MONTH] = 11
            chinese[Calendar.DAY_OF_MONTH] = 1
            if (day == chinese.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                return "除夕"
            }
        }
        return LUNAR_FESTIVALS[month * 100 + day] ?: ""
    }

    /** A holiday on a fixed Gregorian date. */
    fun getSolarHoliday(year: Int, month: Int, day: Int): String = SOLAR_HOLIDAYS[month * 100 + day] ?: ""

    /** The solar term that begins on this day, China time. */
    fun getSolarTerm(year: Int, month: Int, day: Int): String {
        val china = GregorianCalendar(TimeZone.getTimeZone("Asia/Shanghai"))
        china.clear()
        china.set(year, month - 1, day)
        val start = sunLongitude(china.timeInMillis)
        val end = sunLongitude(china.timeInMillis + 86_400_000L)
        val term = floor(end / 15).toInt()
        return if (term != floor(start / 15).toInt()) SOLAR_TERMS[term] else ""
    }

    /** Mother's Day, Father's Day and Thanksgiving, which fall on the n-th weekday of a month. */
    fun getSpecialDay(year: Int, month: Int, day: Int): String? {
        val calendar = GregorianCalendar(year, month - 1, day)
        val week = (day - 1) / 7 + 1
        return when (Triple(month, week, calendar[Calendar.DAY_OF_WEEK])) {
            Triple(5, 2, Calendar.SUNDAY) -> "母亲节"
            Triple(6, 3, Calendar.SUNDAY) -> "父亲节"
            Triple(11, 4, Calendar.THURSDAY) -> "感恩节"
            else -> null
        }
    }

    // The sun's apparent longitude in degrees [0, 360), accurate to about 0.01 degree.
    private fun sunLongitude(millis: Long): Double {
        val t = (millis / 86_400_000.0 + 2440587.5 - 2451545.0) / 36525
        val l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t
        val m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t)
        val c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * sin(m) +
            (0.019993 - 0.000101 * t) * sin(2 * m) + 0.000289 * sin(3 * m)
        val omega = Math.toRadians(125.04 - 1934.136 * t)
        val longitude = l0 + c - 0.00569 - 0.00478 * sin(omega)
        return (longitude % 360 + 360) % 360
    }
}
