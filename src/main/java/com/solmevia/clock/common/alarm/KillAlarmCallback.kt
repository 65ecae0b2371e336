/*
 * Result handler that only logs the result code at debug level.
 */
package com.solmevia.clock.common.alarm

import app.log.Logger

internal object KillAlarmCallback : (Int) -> Unit {

    override fun invoke(code: Int) {
        Logger.debug("AlarmsManager", "updateAlarm:$code")
    }
}
