/*
 * Routes alarm and countdown broadcasts to this package's service. Each recognized action is
 * re-sent by startService as a new Intent with the same action string, limited to this package, so
 * the service does the alerting. NOTIFY_ALERT drops stale broadcasts and uses the shared
 * CountDownManager.isStarted flag so that only the first delivery reaches the service. ALARM_ALERT
 * also cancels the alarm's notification, records a tracking event and turns the alarm off. It then
 * starts the alert only if the scheduled time is recent, and recomputes whether any alarm stays
 * enabled. Unknown actions are ignored.
 */
package com.solmevia.clock.receivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.AlarmUtil
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.datatrack.DataTrack
import app.clock.helpers.AlarmClockHelper
import app.log.Logger

/**
 * 处理闹钟时间到了的广播
 */
class AlarmReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Fallback countdown id when the intent carries no "sky_countdown_key" extra.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Both parameters are nullable here; if either is null, the receiver logs and returns before
     * doing any work.
     */
    override  fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            Logger.error("AlarmReceiver", "onReceive null ")
            return
        }
        Logger.info("AlarmReceiver","AlarmReceiver action -> ${intent.action}")
        val action = intent.action
        when (action) {
            "com.solmevia.clock.action.NOTIFY_ALERT" -> {
                val countDownId =
                    intent.getLongExtra("sky_countdown_key", DEFAULT_VALUE.toLong())
                val timeStamp = intent.getLongExtra("sky_countdown_time_key", 0)
                val currentTimeMillis = SystemClock.elapsedRealtime()
                // The stamp is compared with elapsedRealtime, so it must come from that same
                // since-boot clock. A missing extra reads as 0, which is stale once uptime passes
                // 10 s. Example: now 50_000 and stamp 39_000 is below 40_000, so the broadcast is
                // dropped.
                if (timeStamp < currentTimeMillis - 10 * 1000) {
                    // timeOut
                    return
                }
                // Once this path sets the flag, later NOTIFY_ALERT broadcasts return early until
                // something resets it.
                val atomicBoolean = CountDownManager.isStarted
                if (atomicBoolean.get()) {
                    // is processed
                    return
                }

                atomicBoolean.set(true)
                val alarmTimeOutIntent = Intent("com.solmevia.clock.action.NOTIFY_ALERT")
                alarmTimeOutIntent.putExtra("sky_countdown_key", countDownId)
                alarmTimeOutIntent.setPackage(context.packageName)
                // Only the countdown id is forwarded; the timestamp is not.
                context.startService(alarmTimeOutIntent)
            }
            "com.solmevia.clock.action.NOTIFY_ALERT_KILL" -> {
                val alarmTimeOutIntent = Intent("com.solmevia.clock.action.NOTIFY_ALERT_KILL")
                alarmTimeOutIntent.setPackage(context.packageName)
                context.startService(alarmTimeOutIntent)
            }
            "com.solmevia.clock.action.ALARM_ALERT" -> {
                // Keeps the CPU awake for 60 s while the alert work, including the asynchronous
                // database query below, completes.
                AlarmUtil.acquireWakeLockByTime(60 * 1000L)
                val alarm: Alarm =
                    intent.getParcelableExtra("sky_alarm_key") ?: return
                // The Long id is narrowed to Int and used as the notification id; a null id skips
                // the cancel.
                val alarmIdInt = alarm.id?.toInt()
                if (alarmIdInt != null) {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(alarmIdInt)
                }
                // The snapshot is taken before turnOffAlarm can change the alarm, so the log and
                // the timeout check use the originally scheduled time.
                val oldIntent = alarm.copy()
                val bundle = mapOf("id" to alarm.id.toString())
                if (DataTrack.get().isTrackEnabled(115186)) {
                    DataTrack.get().trackEvent(115186, "0x23120003", bundle)
                    Logger.debug("trackEvent", "trackEvent:" + "0x23120003")
                } else {
                    Logger.debug("trackEvent", "trackEvent:not enable")
                }
                if (alarm.isEnabled) {
                    alarm.isSnoozed = false
                    AlarmsManager.turnOffAlarm(context, alarm)
                    Logger.debug("AlarmReceiver", "handleAlarmAlert:old=${AlarmClockHelper.formatDateWithDefaults(oldIntent.time)},next=${AlarmClockHelper.formatDateWithDefaults(alarm.time)}")
                    // Example: scheduled at 08:00:00 and handled at 08:00:12 gives 12_000 >
                    // 10_000, so no alert service starts, even though turnOffAlarm has already
                    // run.
                    if (System.currentTimeMillis() - oldIntent.time > 10 * 1000) {
                        // timeOut
                        return
                    }
                    val alarmIntent = Intent("com.solmevia.clock.action.ALARM_ALERT")
                    // Forwards the alarm as modified here (isSnoozed false, after turnOffAlarm),
                    // not the snapshot.
                    alarmIntent.putExtra("sky_alarm_key", alarm)
                    alarmIntent.setPackage(context.packageName)
                    context.startService(alarmIntent)
                }
                // Runs whether or not the alarm was enabled. A non-zero code means the query
                // failed, and then no update is sent.
                AlarmDBManager.getAllAlarms { code, result ->
                    if (code != 0)return@getAllAlarms
                    var hasEnableAlarm = false
                    for (alarmItem in result) {
                        // A one-shot alarm (daysOfWeekValue 0) with the fired id counts as
                        // disabled only in this local list; nothing is written back here.
                        if (alarmItem.id == alarm.id && alarmItem.daysOfWeekValue == 0) {
                            alarmItem.isEnabled = false
                        }
                        // If the fired alarm is snoozing, the first item sets the flag, so any
                        // non-empty list gives true; an empty list always gives false.
                        if (alarmItem.isEnabled || alarm.isSnoozing) {
                            hasEnableAlarm = true
                            break
                        }
                    }
                    AlarmsManager.sendAlarmClockUpdate(hasEnableAlarm)
                }

            }
            "com.solmevia.clock.action.ALARM_ALERT_SNOOZE" -> {
                // The alarm may be null and is forwarded unchanged.
                val alarm: Alarm? = intent.getParcelableExtra("sky_alarm_key")
                val alarmIntent = Intent("com.solmevia.clock.action.ALARM_ALERT_SNOOZE")
                alarmIntent.putExtra("sky_alarm_key", alarm)
                alarmIntent.setPackage(context.packageName)
                context.startService(alarmIntent)
            }
            "com.solmevia.clock.action.ALARM_ALERT_KILL" -> {
                val alarmTimeOutIntent = Intent("com.solmevia.clock.action.ALARM_ALERT_KILL")
                alarmTimeOutIntent.setPackage(context.packageName)
                context.startService(alarmTimeOutIntent)
            }
        }
    }
}
