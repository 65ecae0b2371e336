/*
 * Re-arms stored alarms from a list that arrives with a result code, then hands the list to an
 * optional callback. Code 1 and an empty list each end early with a warning and still invoke the
 * callback. Otherwise each enabled alarm is rescheduled for its next time, kept on its snooze
 * time, or turned off. A single clock update then reports whether any alarm is still on.
 */
package com.solmevia.clock.common.alarm

import com.android.app_base.BaseApplication
import com.solmevia.clock.database.models.Alarm
import app.log.Logger
import java.util.concurrent.CopyOnWriteArrayList

internal class InitAlarmAfterBootListener(
    private val callBack: ((List<Alarm>) -> Unit)?
) : (Int, List<Alarm>) -> Unit {
    override fun invoke(code: Int, alarms: List<Alarm>) {
        val mutableAlarms = CopyOnWriteArrayList(alarms)
        when {
            code == 1 -> {
                Logger.warn("AlarmsManager", "initAlarmAfterBoot fail")
                callBack?.invoke(mutableAlarms)
            }

            mutableAlarms.isEmpty() -> {
                Logger.warn("AlarmsManager", "initAlarmAfterBoot alarms null")
                callBack?.invoke(mutableAlarms)
            }

            else -> {
                Logger.info("AlarmsManager", "initAlarmAfterBoot:${mutableAlarms.size},$mutableAlarms")
                val context = BaseApplication.context
                var enabled = false
                mutableAlarms.forEach { alarm ->
                    if (alarm.isEnabled) {
                        // A snoozed alarm that is still active is armed at its snooze time, not
                        // its regular time. A null snooze time arms nothing.
                        if (!alarm.isSnoozed) {
                            AlarmsManager.setNextAlarm(context, alarm)
                        } else if (alarm.isSnoozeActive) {
                            alarm.isEnabled = true
                            alarm.snoozetime?.let { AlarmsManager.setAlarm(it.toLong(), context, alarm) }
                        } else {
                            AlarmsManager.turnOffAlarm(context, alarm)
                        }
                        // Read after the calls above, so the flag reflects each alarm's state
                        // after scheduling. For example, one alarm still on among three gives
                        // true.
                        if (alarm.isEnabled) {
                            enabled = true
                        }
                    } else {
                        Logger.info("AlarmsManager", "initAlarmAfterBoot no enabled ${alarm.id}")
                    }
                }
                AlarmsManager.sendAlarmClockUpdate(enabled)
                callBack?.invoke(mutableAlarms)
            }
        }
    }
}
