/*
 * Completion handler for adding an alarm. It passes the result code and alarm to the caller, then
 * on code 0 enables the alarm and reports it to every change listener with event 1.
 */
package com.solmevia.clock.common.alarm

import android.content.Context
import com.solmevia.clock.database.models.Alarm

internal class AddAlarmCallback(
    private val callBack: ((Int, Alarm) -> Unit)?,
    private val alarm: Alarm,
    private val context: Context
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        callBack?.invoke(code, alarm)
        if (code == 0) {
            AlarmsManager.enableAlarm(context, alarm)
            AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(1, listOf(alarm)) }
        } else {
            AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(1, null) }
        }
    }
}
