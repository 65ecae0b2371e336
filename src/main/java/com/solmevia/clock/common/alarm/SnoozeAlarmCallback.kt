/*
 * Runs after a snooze has been saved and does nothing unless the code is 0. It broadcasts the
 * snoozed alarm inside the app and to external clients, and then shows a snooze notification. It
 * finally reloads all alarms to refresh the clock state. AppPlatformUtils.isSysUiFeatureEnabled()
 * picks the notification: either a capsule through AppContextHolder, or an ongoing custom
 * notification built here whose text shows the calendar's trigger time.
 */
package com.solmevia.clock.common.alarm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import util.AppContextHolder
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.AppPlatformUtils
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.receivers.ClockReceiver
import com.solmevia.skyclocklib.api.AlarmIpcData
import app.log.Logger
import java.text.DateFormat
import java.util.Calendar

internal class SnoozeAlarmCallback(
    private val context: Context,
    private val alarm: Alarm,
    private val calendar: Calendar
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        if (code == 0) {
            val alarmId = alarm.id
            val hour = alarm.hour
            val minute = alarm.minutes
            Logger.info("AlarmsManager", "setSnooze:id $alarmId, hour $hour, minute $minute")
            // The in-app broadcast is limited to this package by setPackage and carries the whole
            // Alarm under sky_alarm_key.
            val alarmAlertIntent =
                Intent("com.solmevia.clock.action.ALARM_ALERT_SNOOZE").apply {
                    setPackage(context.packageName)
                    putExtra("sky_alarm_key", alarm)
                }
            context.sendBroadcast(alarmAlertIntent)
            // Share the snoozed alarm with external clients
            val smoothIntent = Intent("com.solmevia.clock.action.ALARM_SMOOTH_EXTERNAL")
            // External clients get an AlarmIpcData holding seven alarm fields instead of the Alarm
            // object. This intent sets no package, so any receiver registered for the action can
            // get it.
            smoothIntent.putExtra(
                "clock_alarm_key",
                AlarmIpcData(
                    alarm.isEnabled,
                    alarm.hour,
                    alarm.minutes,
                    alarm.daysOfWeekValue,
                    alarm.time,
                    alarm.label,
                    alarm.id
                )
            )
            context.sendBroadcast(smoothIntent)
            val triggerTime = calendar.timeInMillis
            if (AppPlatformUtils.isSysUiFeatureEnabled()) {
                // Shown as a capsule instead of a regular notification
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Before the capsule is shown, this clears any notification under the fixed id
                // -10001 and resets the current alarm.
                notificationManager.cancel(-10001)
                AppContextHolder.currentAlarm = null
                val id = alarm.id
                // A null id skips the capsule and only logs a warning.
                if (id == null) {
                    Logger.warn("CountDownCapsule", "showSnoozeAlarm: alarm is null")
                } else {
                    AppContextHolder.showAlarmNotification(context, id, alarm, false, true)
                }
            } else {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val contentIntent = Intent(context.applicationContext, MainActivity::class.java)
                contentIntent.putExtra("position", "alarm")
                // The alarm id serves as the request code, so each alarm gets its own
                // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras on a repeat snooze.
                // A null id throws here.
                val pendingIntent = PendingIntent.getActivity(
                    context.applicationContext,
                    alarm.id!!,
                    contentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                val time = Calendar.getInstance()
                time.timeInMillis = triggerTime
                var label = alarm.label ?: ""
                // Long labels are cut to 8 characters, so "Morning run" (11 characters) becomes
                // "Morning ...".
                if (label.length > 8) {
                    label = label.substring(0, 8) + "..."
                }
                val content = DateFormat.getTimeInstance(DateFormat.SHORT).format(time.time) +
                    context.resources.getString(R.string.remind_alarm)
                var title = context.resources.getString(R.string.remind_alarm_title, label)
                // An empty label falls back to the plain alarm title instead of the formatted one.
                if (TextUtils.isEmpty(label)) {
                    title = context.resources.getString(R.string.alarm)
                }
                val remoteViews = RemoteViews(context.packageName, R.layout.layout_notifiy_alarm_times)
                remoteViews.setTextViewText(R.id.count_timer, content)
                remoteViews.setTextViewText(R.id.alarm_title, title)
                // The stop button broadcasts the alarm to ClockReceiver. It reuses the id-based
                // request code without clashing with the content intent, because one is an
                // activity PendingIntent and the other a broadcast one.
                val closeIntent = Intent(context, ClockReceiver::class.java)
                    .setAction("com.solmevia.clock.action.SMOOZE_DOWN_CLOSE")
                closeIntent.setPackage(context.packageName)
                closeIntent.putExtra("sky_alarm_key", alarm)
                remoteViews.setOnClickPendingIntent(
                    R.id.stop_btn,
                    PendingIntent.getBroadcast(
                        context.applicationContext,
                        alarm.id!!,
                        closeIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                )
                val extras = Bundle()
                extras.putBoolean("isResidentOnKeyguard", true)
                extras.putInt("sortPriority", 1)
                // setOngoing prevents swipe dismissal, and setOnlyAlertOnce avoids alerting again
                // when the same alarm id is notified again.
                val notification = NotificationCompat.Builder(
                    context.applicationContext,
                    "alarm_foreground_notification_alarm_channel_ID"
                )
                    .setShowWhen(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTimeoutAfter(0L)
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(3)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentIntent(pendingIntent)
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setGroup("AlarmTimer")
                    .setExtras(extras)
                    .build()
                // The lock-screen public version is a copy of the full notification, so the same
                // content shows when locked.
                notification.publicVersion = notification.clone()
                notification.extras.putBoolean("hideAppIcon", true)
                // The channel is created on every snooze, and calling this again for an existing
                // id keeps the user's settings. Its sound is null, so the channel itself plays
                // none.
                val channel = NotificationChannel(
                    "alarm_foreground_notification_alarm_channel_ID",
                    context.resources.getString(R.string.alarm),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.setShowBadge(true)
                channel.enableLights(true)
                channel.setSound(null, null)
                notificationManager.createNotificationChannel(channel)
                // Posted under the alarm id, so a later snooze of the same alarm replaces this
                // notification.
                alarm.id?.let { notificationManager.notify(it, notification) }
            }
            Logger.info("AlarmsManager", "snoozeAlarm $alarm")
            AlarmDBManager.getAllAlarms(object : (Int, List<Alarm>) -> Unit {
                override fun invoke(code: Int, alarms: List<Alarm>) {
                    if (code == 0) {
                        var isAlarmOrTimerEnable = false
                        var index = 0
                        // The loop stops at the first true value. Since alarm.isSnoozing belongs
                        // to this snoozed alarm, when set it makes the first pass true. For
                        // example, [off, on, off] with isSnoozing false gives true at index 1. An
                        // empty list leaves false.
                        while(index < alarms.size && !isAlarmOrTimerEnable) {
                            isAlarmOrTimerEnable =
                                alarms[index].isEnabled || alarm.isSnoozing
                            index++
                        }
                        AlarmsManager.sendAlarmClockUpdate(isAlarmOrTimerEnable)
                    }
                }
            })
        }
    }
}
