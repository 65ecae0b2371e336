/*
 * Uses the gap between the last recorded start and end times to decide whether to dismiss the
 * ringing alert, then picks a path. The system UI notification path runs when that feature is on
 * and an alarm or timer alert is active. Otherwise the in-app alert window or, failing that, the
 * full screen activity handles it.
 */
package com.solmevia.clock.common.alarm

import android.app.NotificationManager
import android.content.Intent
import util.AppContextHolder
import app.log.Logger
import timeralert.TimerAlertState
import com.android.app_base.BaseApplication
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.AppPlatformUtils
import kotlin.math.abs

// Closes the current alert unless the event came from taking a screenshot
internal object AlarmEventManagerRunnable : () -> Unit {
    override fun invoke() {
        val delta = AlarmEventManager.lastEndMillis - AlarmEventManager.lastStartMillis
        // A gap of 500 ms or less in either direction counts as a screenshot, e.g. 300 ms keeps
        // the alert open while 800 ms closes it.
        if (abs(delta) > 500L) {
            val context = BaseApplication.context
            Logger.debug("AlarmEventManager", "not screen shot,close it.delta=$delta")
            if (AppPlatformUtils.isSysUiFeatureEnabled() &&
                (AppContextHolder.currentAlarm != null || TimerAlertState.isShowing)
            ) {
                val notificationManager =
                    context.getSystemService("notification") as NotificationManager
                // An alarm wins over a timer alert when both are set: its notification is
                // cancelled, the current alarm cleared, then the alarm snoozed.
                if (AppContextHolder.currentAlarm != null) {
                    AppContextHolder.currentAlarm?.let { alarm ->
                        notificationManager.cancel(-10001)
                        AppContextHolder.currentAlarm = null
                        AlarmsManager.snoozeAlarm(context, alarm)
                    }
                } else {
                    // Timer branch: cancels its notification, stops the countdown and marks the
                    // alert as no longer showing.
                    notificationManager.cancel(-10005)
                    CountDownManager.sendKillBroadcast(context)
                    CountDownManager.stopCountDown(true)
                    TimerAlertState.isShowing = false
                }
            } else {
                AppPlatformUtils.writeAlarmStatus("0")
                val window = AlarmAlertHolder.instance
                // A showing window in timer mode is hidden and its countdown killed; in alarm mode
                // it is snoozed instead.
                if (window.mShowing) {
                    if (!window.mAlarmMode) {
                        window.hideView(true)
                        CountDownManager.sendKillBroadcast(context)
                    } else {
                        window.snoozeAlarm()
                    }
                } else {
                    // Ask the full screen alarm activity to snooze and stop its timer
                    val snoozeIntent = Intent("full_screen_activity_snooze")
                    snoozeIntent.setPackage(context.packageName)
                    context.sendBroadcast(snoozeIntent)
                    val killTimerIntent = Intent("full_screen_activity_kill_timer")
                    killTimerIntent.setPackage(context.packageName)
                    context.sendBroadcast(killTimerIntent)
                }
            }
        } else {
            Logger.debug("AlarmEventManager", "screen shot,do not close it.delta=$delta")
        }
    }
}
