/*
 * Logs which alarm failed to update, then reports code 1 and the cause to the caller.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.models.Alarm
import app.log.Logger

internal fun updateAlarmFailure(alarm: Alarm, callBack: (operation: Int, e: Throwable?) -> Unit, it: Throwable) {
    Logger.error("ClockDBManager", "updateAlarm fail $alarm")
    callBack(1,it)
}
