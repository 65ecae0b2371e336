/*
 * Completion handler for toggling one alarm. It forwards and logs the code, then on code 0
 * notifies listeners with event 3 and the alarm and arms or disarms it according to isEnabled.
 * Otherwise listeners get event 3 with null.
 */
package com.solmevia.clock.common.alarm

import android.content.Context
import com.solmevia.clock.database.models.Alarm
import app.log.Logger

internal class UpdateAlarmEnableCallback(
    private val callBack: ((Int) -> Unit)?,
    private val alarm: Alarm,
    private val context: Context
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        callBack?.invoke(code)
        Logger.info(
            "AlarmsManager",
            "updateAlarmEnable -> ${alarm.id} ${alarm.isEnabled} $code"
        )
        if (code == 0) {
            AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(3, listOf(alarm)) }
            if (alarm.isEnabled) {
                AlarmsManager.enableAlarm(context, alarm)
            } else {
                AlarmsManager.disableAlarm(context, alarm)
            }
        } else {
            AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(3, null) }
        }
    }
}
