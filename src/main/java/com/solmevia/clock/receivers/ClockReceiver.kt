/*
 * Handles broadcasts by matching the action string, with each action driving shared singleton
 * state. Three key-silence actions schedule a delayed alarm close and record an end time, and a
 * combined-key action records a start time. Countdown actions stop the shared CountDownManager, or
 * pause and resume it. A snooze-close action cancels an alarm's notification and disables or
 * reschedules that alarm. A notification-removal action cancels one of two fixed notification ids
 * and starts the matching kill service. A null context or an unmatched action does nothing beyond
 * logging.
 */
package com.solmevia.clock.receivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solmevia.clock.common.alarm.AlarmEventManager
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.MainThreadHolder
import com.solmevia.clock.database.models.Alarm
import app.log.Logger
import util.AppContextHolder

class ClockReceiver : BroadcastReceiver() {

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * One shared task, so removeCallbacks drops a close still pending from an earlier key.
         */
        private val alarmCloseRunnable = Runnable { AlarmEventManager.runnable.invoke() }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        // A missing intent or action becomes an empty string, which matches no branch below.
        val action = intent?.action ?: ""
        Logger.info("ClockReceiver", "action -> $action")
        if (action == "solmevia.intent.action.SKYLINK_KEY_SILENCE_ALARMCLOCK" ||
            action == "solmevia.intent.action.POWER_KEY_SILENCE_ALARMCLOCK" ||
            action == "solmevia.intent.action.VOLUME_KEY_SILENCE_ALARMCLOCK"
        ) {
            alarmCloseTask(context)
        } else if (
            action == "solmevia.intent.action.COMBI_KEY_SILENCE_ALARMCLOCK"
        ) {
            AlarmEventManager.lastStartMillis = System.currentTimeMillis()
        } else if (action == "com.solmevia.clock.action.COUNT_DOWN_CLOSE") {
            handleTimerClose()
        } else if (action == "com.solmevia.clock.action.COUNT_DOWN_PAUSE") {
            // A missing extra gives -1, which falls through to the toggle branch.
            val timerStatus = intent?.getIntExtra("timer_status", -1) ?: -1
            val LastTimerStatus = CountDownManager.status
            Logger.debug(
                "ClockReceiver",
                "handleTimerPauseOrResume,${timerStatus},${CountDownManager.status}"
            )
            // Status 2 means paused and 0 means running, and the remaining time is updated before
            // the countdown call. For example, with no extra and status 0, the status becomes 2
            // and the countdown is paused. In the toggle branch, any status other than 0 or 2 is
            // left unchanged.
            when (timerStatus) {
                2 -> {
                    CountDownManager.status = 2
                    CountDownManager.updateRemainOnResume()
                    CountDownManager.pauseCountDown()
                }

                0 -> {
                    CountDownManager.status = 0
                    CountDownManager.updateRemainOnPause()
                    CountDownManager.startCountDown()
                }

                else -> {
                    // No explicit status given: toggle the current one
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

        } else if (action == "com.solmevia.clock.action.SMOOZE_DOWN_CLOSE") {
            // With no alarm parcel the receiver returns and changes nothing.
            val sky_alarm =
                intent?.getParcelableExtra<Alarm>("sky_alarm_key")
                    ?: return


            // The notification id is the alarm id, so a null id skips the cancel.
            sky_alarm.id?.let {
                val manager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.cancel(it.toInt())
            }
            // A disabled alarm only has its notification cancelled.
            if (sky_alarm.isEnabled) {
                sky_alarm.apply {
                    isSnoozed = false
                }
                // When the days-of-week value is 0, the alarm is switched off and stored. Any
                // other value keeps it enabled, stores a copy and then passes the original to
                // setNextAlarm.
                if (sky_alarm.daysOfWeekValue == 0) {
                    sky_alarm.apply {
                        isEnabled = false
                    }
                    AlarmsManager.updateAlarmEnable(
                        AppContextHolder.createScope(AppContextHolder.defaultContext()),
                        context,
                        sky_alarm,
                        null
                    )
                }

                else if (sky_alarm.daysOfWeekValue != 0){
                    AlarmsManager.updateAlarmEnable(
                        AppContextHolder.createScope(AppContextHolder.defaultContext()),
                        context,
                        sky_alarm.copy(),
                        null
                    )
                    AlarmsManager.setNextAlarm(context, sky_alarm)
                }
            }
        }  else if (action == "action.solmevia.notification.systemui.remove") {
            // Absent extras default to -10000, which matches no reason or id below. A null intent
            // gives null, which also matches nothing.
            val id = intent?.getIntExtra("extra_id", -10000)
            val reason = intent?.getIntExtra("extra_reason", -10000)
            // Only reasons 1 and 2 lead to any action.
            if (reason == 2 ||
                reason == 1
            ) {
                if (id != null && id == -10001){
                    val manager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    manager.cancel(-10001)
                    val intent =
                        Intent("com.solmevia.clock.action.ALARM_ALERT_KILL")
                    // Setting the package keeps the action-only service intent within this app,
                    // which startService requires for such intents.
                    intent.setPackage(context.packageName)
                    context.startService(intent)
                } else if (id != null && id == -10002){
                    val manager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    manager.cancel(-10002)
                    val intent =
                        Intent("com.solmevia.clock.action.NOTIFY_ALERT_KILL")
                    intent.setPackage(context.packageName)
                    context.startService(intent)
                }
            }
        }
    }

    /**
     * Removing before posting collapses a burst of key presses into one close, run 500 ms after
     * the last press. For example, presses at 0 ms and 300 ms give a single run at 800 ms.
     * lastEndMillis is stamped at once, not when the close runs.
     */
    private fun alarmCloseTask(context: Context) {
        val handler = MainThreadHolder.mainHandler
        handler.removeCallbacks(alarmCloseRunnable)
        handler.postDelayed(alarmCloseRunnable, 500L)
        AlarmEventManager.lastEndMillis = System.currentTimeMillis()
    }

    private fun handleTimerClose() {
        CountDownManager.stopCountDown(true)

    }

}
