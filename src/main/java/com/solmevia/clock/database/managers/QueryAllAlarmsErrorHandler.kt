/*
 * Logs a failed alarm query and reports status 1 with no list, the counterpart of status 0 on
 * success.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.models.Alarm
import app.log.Logger

class QueryAllAlarmsErrorHandler(private val callBack: (Int, List<Alarm>?) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.error("ClockDBManager", "onError:" + error)
        callBack.invoke(1, null)
    }
}
