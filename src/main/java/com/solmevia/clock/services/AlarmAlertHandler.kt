/*
 * Ends a ringing alarm when the delayed message 9999 queued by AlarmAlertService.startAlarmHandle
 * arrives on the main looper. Without an alarm in the bundle it sends the kill action to the
 * service; with one it kills that alarm through AlarmsManager. In both cases it then hides the
 * alert view, asks the full-screen activity to close and, on the system UI path, removes the alarm
 * notification.
 */
package com.solmevia.clock.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.android.app_base.BaseApplication
import com.solmevia.clock.common.alarm.AlarmAlertHolder
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.common.utils.AppPlatformUtils
import com.solmevia.clock.database.models.Alarm

import app.log.Logger
import app.parcel.setAlarmKilledState
import util.AppContextHolder

class AlarmAlertHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        // Only message 9999 matches; it is the code that startAlarmHandle queues and that
        // stopAlarmHandle removes.
        if (msg.what == 9999) {
            Logger.info("AlarmAlertHandle", "handleMessage")
            val context = BaseApplication.context
            // Reads the same "sky_alarm_key" entry that startAlarmHandle puts into the message
            // bundle.
            val alarm = msg.data.getParcelable("sky_alarm_key", Alarm::class.java)
            if (alarm == null) {
                // This is the action that AlarmAlertService.onStartCommand handles by stopping
                // playback and then stopping the service.
                val killIntent = Intent("com.solmevia.clock.action.ALARM_ALERT_KILL")
                killIntent.setPackage(context.packageName)
                context.startService(killIntent)
            } else {
                AlarmsManager.killAlarm(
                    AppContextHolder.toCallback(AppContextHolder.getState()),
                    context,
                    alarm
                )
            }
            alarm.setAlarmKilledState("3")

            AlarmAlertHolder.instance.hideView(true)
            val destroyIntent = Intent("full_screen_activity_destroy")
            destroyIntent.setPackage(context.packageName)
            context.sendBroadcast(destroyIntent)
            if (AppPlatformUtils.isSysUiFeatureEnabled()) {
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(-10001)
                AppContextHolder.currentAlarm = null
            }
        }
    }
}
