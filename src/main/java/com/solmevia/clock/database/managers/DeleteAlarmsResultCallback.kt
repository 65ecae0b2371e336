/*
 * After deleting several alarms, on code 0 it removes each of them from the cached list, then
 * passes the code on either way.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.models.Alarm

internal class DeleteAlarmsResultCallback(
    private val alarms: Array<out Alarm>, private val callback: (Int) -> Unit
) : (Int, Throwable?) -> Unit {
    override fun invoke(code: Int, error: Throwable?) {
        if (code == 0) {
            for (data in alarms) {
                // remove drops only the first matching element for each alarm.
                AlarmDBManager.getAlarms().remove(data)
            }
        }
        callback(code)
    }
}
