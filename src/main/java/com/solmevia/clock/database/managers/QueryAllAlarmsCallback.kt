/*
 * Reports a successful alarm query to the caller with status 0 and the alarm list.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.models.Alarm

class QueryAllAlarmsCallback(private val callBack: (Int, List<Alarm>?) -> Unit) :
    suspend (List<Alarm>) -> Unit {

    override suspend fun invoke(alarms: List<Alarm>) {
        callBack.invoke(0, alarms)
    }
}
