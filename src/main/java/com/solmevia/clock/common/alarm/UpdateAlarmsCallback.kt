/*
 * Completion handler for a batch update. After forwarding the code, success walks the alarms in
 * order. Each alarm gets its own event 3 with a one-item list and is then enabled or disabled by
 * isEnabled. Failure sends one event 3 with null.
 */
package com.solmevia.clock.common.alarm

import android.content.Context
import com.solmevia.clock.database.models.Alarm

internal class UpdateAlarmsCallback(
    private val callBack: ((Int) -> Unit)?,
    private val alarms: List<Alarm>,
    private val context: Context
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        callBack?.invoke(code)
        if (code == 0) {
            alarms.forEach { alarm ->
                AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(3, listOf(alarm)) }
                if (alarm.isEnabled) {
                    AlarmsManager.enableAlarm(context, alarm)
                } else {
                    AlarmsManager.disableAlarm(context, alarm)
                }
            }
        } else {
            AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(3, null) }
        }
    }
}
