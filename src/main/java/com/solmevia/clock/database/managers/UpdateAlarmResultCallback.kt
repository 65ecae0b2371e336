/*
 * After updating one alarm, on code 0 it replaces the cached entry with the same id with the new
 * object. The cache is left unchanged if no entry matches, and the code is then forwarded.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.models.Alarm

internal class UpdateAlarmResultCallback(
    private val alarm: Alarm, private val callback: (Int) -> Unit
) : (Int, Throwable?) -> Unit {
    override fun invoke(code: Int, error: Throwable?) {
        if (code == 0) {
            var targetIndex = -1
            // The loop does not stop early, so if several entries share the id, the last one is
            // replaced.
            for ((index, item) in AlarmDBManager.getAlarms().withIndex()) {
                if (alarm.id == item.id) {
                    targetIndex = index
                }
            }

            if (targetIndex < 0 || targetIndex >= AlarmDBManager.getAlarms().size) {
                //target alarm not in memory cache,ignore it
            } else {
                //replace old alarm with newAlarm
                AlarmDBManager.getAlarms()[targetIndex] = alarm
            }
        }
        callback(code)
    }

}
