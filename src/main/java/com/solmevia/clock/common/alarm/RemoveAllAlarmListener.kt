/*
 * Disables every alarm in the delivered list, then deletes all stored alarms. Listeners get event
 * 4 with a null list whatever the delete result. The clock update with false is sent as soon as
 * the delete call returns, not from its callback.
 */
package com.solmevia.clock.common.alarm

import com.android.app_base.BaseApplication
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.database.managers.AlarmDBManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class RemoveAllAlarmListener(
    private val coroutineScope: CoroutineScope,
    private val callBack: ((Int) -> Unit)?
) : (Int, List<Alarm>) -> Unit {

    override fun invoke(code: Int, alarms: List<Alarm>) {
        // Lists over 10 are disabled on a background coroutine. The delete below starts without
        // waiting for that coroutine.
        if (alarms.size > 10) {
            GlobalScope.launch(Dispatchers.Default) {
                AlarmsManager.disableAlarms(
                    BaseApplication.context,
                    *alarms.toTypedArray()
                )
            }
        } else {
            AlarmsManager.disableAlarms(BaseApplication.context, *alarms.toTypedArray())
        }
        AlarmDBManager.deleteAllAlarms(coroutineScope, object : (Int) -> Unit {
            override fun invoke(code: Int) {
                callBack?.invoke(code)
                if (code == 0) {
                    AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(4, null) }
                } else {
                    AlarmsManager.onAlarmChangedListeners.forEach { it.invoke(4, null) }
                }
            }
        })
        AlarmsManager.sendAlarmClockUpdate(false)
    }
}
