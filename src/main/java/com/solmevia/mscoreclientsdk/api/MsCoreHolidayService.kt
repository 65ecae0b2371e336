/*
 * Declares two holiday lookups, one for a single date and one for a start-to-end range, each
 * reporting through an optional HolidayCallback.
 */
package com.solmevia.mscoreclientsdk.api

import com.solmevia.mscore.holiday.HolidayCallback
import java.util.Date

interface MsCoreHolidayService {

    fun getHolidays(date: Date, callback: HolidayCallback?)

    fun getHolidays(startDate: Date, endDate: Date, callback: HolidayCallback?)
}
