package com.solmevia.clock.common.alarm

import android.app.NotificationManager
import android.content.Intent
import appcontext.AppContextHolder
import app.log.Logger
import timeralert.TimerAlertState
import com.android.app_base.BaseApplication
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.AppPlatformUtils
import kotlin.math.abs

// Closes the current alert unless the event came from taking a screenshot
internal object AlarmEventManagerRunnable : () -> Unit {
    override fun invoke() {
        val delta = EventTimestamps.endTime - EventTimestamps.startTime
        // Start and end more than 500 ms apart in either direction means not a screenshot; a 300
        // ms gap keeps the alert open.
        if (abs(delta) > 500L) {
            val context = BaseApplication.getContext()
            Logger.debug("AlarmEventManager", "not screen shot,close it.delta=$delta")
            if (AppPlatformUtils.isSysUiFeatureEnabled() &&
                (AppContextHolder.currentAlarm != null || TimerAlertState.isShowing)
            ) {
                // A current alarm takes priority over a showing timer alert.
                if (AppContextHolder.currentAlarm != null) {
                    AppContextHolder.currentAlarm?.let { alarm ->
                        AlarmAlertController.dismissAlert(context, alarm)
                    }
                } else {
                    val notificationManager =
                        context.getSystemService("notification") as NotificationManager
                    notificationManager.cancel(-10005)
                    AlertPlayers.timerPlayer.stopRinging()
                    CountDownManager.reset(context)
                    // Cleared last, after the notification, ringing and countdown are stopped.
                    TimerAlertState.isShowing = false
                }
            } else {
                AppPlatformUtils.writeAlarmStatus("0")
                val player = AlertPlayers.timerPlayer
                if (player.isAlerting) {
                    // A floating timer is only dismissed; its countdown is not reset here.
                    if (player.isFloating) {
                        player.dismissFloating()
                    } else {
                        player.stopAlert(true)
                        CountDownManager.reset(context)
                    }
                } else {
                    // Ask the full screen alarm activity to snooze and stop its timer
                    val snoozeIntent = Intent("full_screen_activity_snooze")
                    // Setting the package limits delivery of both broadcasts to this app.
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
