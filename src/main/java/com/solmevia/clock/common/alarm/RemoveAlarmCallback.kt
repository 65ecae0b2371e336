/*
 * Completion handler for deleting one alarm. After forwarding the code, success notifies listeners
 * with event 2 and the alarm, and disables the alarm only if it was enabled. Failure sends event 2
 * with null.
 */
package com.solmevia.clock.common.alarm

import android.content.Context
import com.solmevia.clock.database.models.Alarm

internal class RemoveAlarmCallback(
    private val callBack: ((Int) -> Unit)?,
    private val alarm: Alarm,
    private val context: Context
): (Int) -> Unit {

    override fun invoke(code: Int) {
        callBack?.invoke(code)
        if (code == 0) {
            AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(2, listOf(alarm)) }
            if (alarm.isEnabled) {
                AlarmsManager.disableAlarm(context, alarm)
            }
        } else {
            AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(2, null) }
        }
    }
}
