/*
 * Completion handler for deleting several alarms. It forwards the code, then on code 0 notifies
 * listeners with event 2 and the whole batch before disabling the alarms. Other codes are logged
 * and reported with a null list.
 */
package com.solmevia.clock.common.alarm

import android.content.Context
import com.solmevia.clock.database.models.Alarm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.Logger

internal class RemoveAlarmsCallback(
    private val callBack: ((Int) -> Unit)?,
    private val alarms: Array<out Alarm>,
    private val context: Context
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        callBack?.invoke(code)
        if (code == 0) {
            AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(2, listOf(*alarms)) }
            // Batches over 10 are disabled on a Dispatchers.Default coroutine, so 11 alarms run
            // off-thread while 10 run inline.
            if (alarms.size > 10) {
                GlobalScope.launch(Dispatchers.Default) {
                    AlarmsManager.disableAlarms(context, *alarms)
                }
            } else {
                AlarmsManager.disableAlarms(context, *alarms)
            }
        } else {
            Logger.error("AlarmsManager", "removeAlarms fail ")
            AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(2, null) }
        }
    }
}
