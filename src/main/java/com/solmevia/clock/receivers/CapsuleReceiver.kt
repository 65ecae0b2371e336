/*
 * Handles the capsule controls for the countdown timer and alarms by acting directly on shared
 * singletons rather than starting a service. CountDownManager holds the timer status, total,
 * remaining time and timestamp, and timer actions set those fields before calling start or pause.
 * Alarm actions read the Alarm parcelable from "sky_alarm_key" and either snooze it, kill it, or
 * disable or reschedule it through AlarmsManager. A null intent maps to an empty action, which
 * matches no branch.
 */
package com.solmevia.clock.receivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.android.app_base.BaseApplication
import com.solmevia.clock.common.alarm.AlarmAlertHolder
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.AppPlatformUtils
import com.solmevia.clock.database.models.Alarm
import util.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.log.Logger

class CapsuleReceiver : BroadcastReceiver() {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context returns silently, before anything is logged.
        context ?:return
        val action = intent?.action ?: ""
        Logger.info("CapsuleReceiver", "action -> $action")
        when (action) {
            "com.solmevia.clock.action.CAPSULE_TIMER_KILL" -> {
               CountDownManager.stopCountDown(true)
            }
            "com.solmevia.clock.action.CAPSULE_TIMER_PAUSE" -> {
                // A missing extra or a null intent gives -1, which falls through to the toggle
                // branch.
                val timerStatus = intent?.getIntExtra("timer_status", -1) ?: -1
                Logger.debug("CapsuleReceiver","handleTimerPauseOrResume,$timerStatus,${CountDownManager.status}")
                // 0: 继续计时, 2: 暂停计时, 其他: 切换当前状态
                when (timerStatus) {
                    // The status is written first, then the remaining time is updated, then the
                    // timer is started or paused.
                    0 -> {
                        CountDownManager.status = 0
                        CountDownManager.updateRemainOnPause()
                        CountDownManager.startCountDown()
                    }
                    2 -> {
                        CountDownManager.status = 2
                        CountDownManager.updateRemainOnResume()
                        CountDownManager.pauseCountDown()
                    }
                    else -> {
                        // Toggle: running (0) becomes paused (2) and paused becomes running. Any
                        // other status, such as -1 after the boot-time clear, leaves the timer
                        // untouched.
                        if (CountDownManager.status == 0) {
                            CountDownManager.status = 2
                            CountDownManager.updateRemainOnResume()
                            CountDownManager.pauseCountDown()
                        } else if (CountDownManager.status == 2) {
                            CountDownManager.status = 0
                            CountDownManager.updateRemainOnPause()
                            CountDownManager.startCountDown()
                        }
                    }

                }
            }
            "com.solmevia.clock.action.CAPSULE_TIMER_REPEAT"->{
                // Restarts from the full duration. It cancels notification -10005 and sends the
                // kill broadcast, then stamps now on the elapsed clock and resets remainTime to
                // totalTime before starting. Example: totalTime 300_000 gives remainTime 300_000.
                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                notificationManager.cancel(-10005)
                CountDownManager.sendKillBroadcast(context)
                CountDownManager.timeStamp = SystemClock.elapsedRealtime()
                CountDownManager.remainTime = CountDownManager.totalTime
                CountDownManager.startCountDown()
            }
            "com.solmevia.clock.action.CAPSULE_TIMER_ALARM_KILL" -> {
                // Ends the finished-timer alert in four places: the stored alarm status,
                // notification -10005, the alert view and the kill broadcast.
                AppPlatformUtils.writeAlarmStatus("0")
                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                notificationManager.cancel(-10005)
                AlarmAlertHolder.instance.hideView(true)
                CountDownManager.sendKillBroadcast(context)
            }
            "com.solmevia.clock.action.CAPSULE_ALARM_SNOOZE_KILL" -> {
                val alarm: Alarm? = intent?.getParcelableExtra("sky_alarm_key")
                alarm ?: return
                // The id is narrowed to Int and used as the notification id; a null id skips the
                // cancel.
                alarm.id?.toInt()?.let {
                    val notificationManager = context.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    notificationManager.cancel(it)
                }
                if (alarm.isEnabled) {

                    alarm.isSnoozed = false
                    // A one-shot alarm is disabled and saved. A repeating alarm is saved as a copy
                    // with isEnabled unchanged, and the original object is then handed to
                    // setNextAlarm. The else-if is always true when it is reached.
                    if (alarm.daysOfWeekValue == 0) {
                        alarm.isEnabled = false;
                        // Each call builds a fresh CoroutineScope with its own Job, which this
                        // receiver does not keep or cancel.
                        AlarmsManager.updateAlarmEnable(
                            CoroutineScope(Job()), context, alarm, null
                        )
                    } else if (alarm.daysOfWeekValue != 0) {
                        AlarmsManager.updateAlarmEnable(
                            CoroutineScope(Job()), context,
                            alarm.copy(), null
                        )
                        AlarmsManager.setNextAlarm(context, alarm)

                    }
                }
            }

            "com.solmevia.clock.action.CAPSULE_ALARM_SNOOZE" -> {
                val alarm: Alarm = intent?.getParcelableExtra("sky_alarm_key") ?: return
                // Uses the application context from BaseApplication instead of the receiver's
                // context.
                AlarmsManager.snoozeAlarm(BaseApplication.context, alarm)
            }

            "com.solmevia.clock.action.CAPSULE_ALARM_KILL" -> {
                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                // Notification -10001 is cancelled and currentAlarm is cleared before the extra is
                // checked, so both happen even when no alarm is supplied.
                notificationManager.cancel(-10001)
                AppContextHolder.currentAlarm = null
                val alarm: Alarm? = intent?.getParcelableExtra("sky_alarm_key")
                alarm ?: return
                AlarmsManager.killAlarm(CoroutineScope(Job()), BaseApplication.context, alarm)
            }
        }
    }
}
