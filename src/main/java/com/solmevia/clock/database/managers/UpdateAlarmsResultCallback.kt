/*
 * Batch form of the single update. On code 0 each given alarm replaces the cached entry with the
 * same id, alarms missing from the cache are skipped, and the code is forwarded afterwards.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.models.Alarm

internal class UpdateAlarmsResultCallback(
    private val updateAlarms: List<Alarm>, private val callback: (Int) -> Unit
) : (Int, Throwable?) -> Unit {
    override fun invoke(code: Int, error: Throwable?) {
        if (code == 0) {
            for (alarm: Alarm in updateAlarms) {
                // The index is reset for each alarm, so a miss is not confused with the previous
                // alarm's index.
                var targetIndex = -1
                // Each alarm triggers a full scan, so cost grows with updates times cache size,
                // and the last match wins.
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
        }
        callback(code)
    }

}
