package util

import android.content.Context
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import com.solmevia.clock.R
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.receivers.CapsuleReceiver
import com.solmevia.clock.services.AlarmAlertService

/**
 * AppContextHolder's alarm-notification members (id -10001), over Alarm, which is not in the build
 * yet: they move into util.AppContextHolder, where their callers (AlarmAlertService, AlarmAlertHandler,
 * AlarmEventManagerRunnable, CapsuleReceiver, AlarmAlertClickListener, SnoozeAlarmCallback) look for
 * them, as Alarm comes in. Listed in compile-excludes.txt until then.
 */
object AppContextHolderPending {
    /** The alarm whose notification is showing; null once it is stopped. */
    @JvmStatic
    @Volatile
    var currentAlarm: Alarm? = null

    /**
     * Shows an alarm as an ongoing notification under id. A ringing alarm gets snooze (to the alert
     * service) and stop (CAPSULE_ALARM_KILL); a snoozed one only stop (CAPSULE_ALARM_SNOOZE_KILL).
     */
    @JvmStatic
    fun showAlarmNotification(context: Context, id: Int, alarm: Alarm, isShowHub: Boolean, isSnooze: Boolean) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel("alarm_foreground_notification_alarm_channel_ID",
                context.getString(R.string.alarm), NotificationManager.IMPORTANCE_HIGH)
        )
        val builder = Notification.Builder(context, "alarm_foreground_notification_alarm_channel_ID")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(if (alarm.label.isNullOrEmpty()) context.getString(R.string.alarm) else alarm.label)
            .setCategory(Notification.CATEGORY_ALARM)
            .setOngoing(true)
        if (!isSnooze) {
            val snooze = PendingIntent.getService(context, id,
                Intent(context, AlarmAlertService::class.java)
                    .setAction("com.solmevia.clock.action.NOTIFY_ALARM_ALERT_SNOOZE").putExtra("sky_alarm_key", alarm),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder.addAction(Notification.Action.Builder(null, context.getString(R.string.snooze_tip), snooze).build())
        }
        // Stopping a snoozed alarm drops the snooze; stopping a ringing one kills it.
        val stop = PendingIntent.getBroadcast(context, id,
            Intent(context, CapsuleReceiver::class.java).putExtra("sky_alarm_key", alarm).setAction(
                if (isSnooze) "com.solmevia.clock.action.CAPSULE_ALARM_SNOOZE_KILL" else "com.solmevia.clock.action.CAPSULE_ALARM_KILL"
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.addAction(Notification.Action.Builder(null, context.getString(R.string.stop), stop).build())
        val notification = builder.build()
        manager.notify(id, notification)
    }
}
