/*
 * Creates a new, empty copy-on-write holiday list on each call, so iteration stays consistent
 * while other threads add entries.
 */
package com.solmevia.clock.common.alarm

import com.solmevia.clock.common.model.NetworkHoliday
import java.util.concurrent.CopyOnWriteArrayList

internal object HolidayManagerHolidayList : () -> CopyOnWriteArrayList<NetworkHoliday> {
    override fun invoke(): CopyOnWriteArrayList<NetworkHoliday> = CopyOnWriteArrayList()
}
