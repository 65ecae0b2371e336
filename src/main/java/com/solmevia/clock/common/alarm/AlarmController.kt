/*
 * Schedules, snoozes, cancels and reschedules alarms through the system AlarmManager, and hands
 * storage to AlarmDBManager together with callback objects that receive the listener, the alarm
 * and the context. getNextAlarmTime turns an alarm's hour, minute and repeat mask into an epoch
 * time, setNextAlarm passes that to setAlarm, and disableAlarm cancels by rebuilding the same
 * intent and request code. Snooze, kill and turn-off change flags on the Alarm object first and
 * then persist it, so those flags must be set before the database call. Broadcasts tell the app
 * and outside receivers about kills and clock changes.
 */
package com.solmevia.clock.common.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import com.android.app_base.BaseApplication
import com.solmevia.clock.common.utils.PowerOffAlarmUtil
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.receivers.AlarmReceiver
import com.solmevia.skyclocklib.api.AlarmIpcData
import app.clock.helpers.AlarmClockHelper
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import app.log.Logger
import util.AppContextHolder

object AlarmsManager {
    private const val TAG = "AlarmsManager"
    /**
     * Created on first access by the initializer. The public getter below returns this same
     * mutable list, so callers add and remove listeners on it directly.
     */
    private val alarmChangedListeners: MutableList<(Int, List<Alarm>?) -> Unit> by lazy(OnAlarmChangedListenersFactory)


    /**
     * 闹钟变化监听器列表
     */
    val onAlarmChangedListeners: MutableList<(Int, List<Alarm>?) -> Unit>
        get() = alarmChangedListeners


    /**
     * Nothing is scheduled here, and the listener is not called directly; it is passed inside
     * AddAlarmCallback to AlarmDBManager together with the alarm and context.
     */
    fun   addAlarm(listener: ((Int, Alarm) -> Unit)?, alarm: Alarm, context: Context) {
          AlarmDBManager.addAlarm(alarm, AddAlarmCallback(listener, alarm, context))
    }

    /*
      Method to add an alarm to the database.
    */


    @JvmStatic
    fun getNextAlarmTime(alarm: Alarm): Long {
        alarm.let { a ->
            val calendar: Calendar = Calendar.getInstance()
            // Starts from today at the alarm's hour and minute, with seconds and milliseconds
            // zeroed. If that is not after now (07:00 when it is already 07:00:30), it moves to
            // tomorrow, so the base time is always in the future.
            calendar.set(Calendar.HOUR_OF_DAY, a.hour)
            calendar.set(Calendar.MINUTE, a.minutes)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val nowMs: Long = Calendar.getInstance().timeInMillis
            if (calendar.timeInMillis <= nowMs) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            val classixDaysOfWeek: AlarmRepeat = a.daysOfWeek

            // A mask of 999 is handed whole to AlarmRepeat.nextTriggerTime with the already
            // shifted calendar. Every other mask is read as weekday bits below.
            return if (classixDaysOfWeek.repeatMask == 999) {
                return classixDaysOfWeek.nextTriggerTime(calendar)
            } else {
                // Maps Calendar's Sunday=1..Saturday=7 to Monday=0..Sunday=6, so bit 0 of the mask
                // is Monday. For example, Wednesday (4) gives (4+5)%7 = 2.
                val nowDayOfWeek: Int = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
                // Without repeat days no shift; otherwise a full week unless a day within it matches
                var addDays = if (classixDaysOfWeek.repeatMask == 0) -1 else 7
                // Scans forward from the base day and keeps the first set weekday bit. With the
                // base on Wednesday (2) and only Friday (bit 4) set, i = 2, so two days are added.
                // A nonzero mask with none of bits 0 to 6 set keeps 7.
                for (i in 0..6) {
                    if ((classixDaysOfWeek.repeatMask and (1 shl ((nowDayOfWeek + i) % 7))) > 0) {
                        addDays = i
                        break
                    }
                }
                // A mask of 0 (a one-off alarm) returns the base time unchanged.
                if (addDays < 0) {
                    calendar.time.time
                } else {
                    calendar.add(Calendar.DAY_OF_YEAR, addDays)
                    return calendar.time.time
                }
            }
        }
    }
    /*
        Calculate the next closest time to trigger the alarm based on the alarm date and repeated days.
    */

    /**
     * 清空保存的秒表数据
     */
    fun clearStopWatchData() {
        // Keys are written in order. If one write throws, the remaining keys keep their old values
        // and the error is only logged.
        try {
            DataStoreUtil.getStopWatchStore().putData("mStopWatchState", "START")
            DataStoreUtil.getStopWatchStore().putData("startTime", 0)
            DataStoreUtil.getStopWatchStore().putData("stopTime", 0)
            DataStoreUtil.getStopWatchStore().putData("newMarkTime", 0)
            DataStoreUtil.getStopWatchStore().putData("lastMarkTime", 0)
            DataStoreUtil.getStopWatchStore().putData("showMarkTime", 0)

            DataStoreUtil.getStopWatchStore().putData("stopMarkTime", 0)
            DataStoreUtil.getStopWatchStore().putData("secondTimerTime", 0)
            DataStoreUtil.getStopWatchStore().putData("markTimerTime", 0)
            DataStoreUtil.getStopWatchStore().putData("isInitShowMarkTime", false)
            DataStoreUtil.getStopWatchStore().putData("translationY", 0f)
            DataStoreUtil.getStopWatchStore().putData("markDataJSON", "")
        } catch (e: Throwable) {
            Logger.error(
                "$TAG",
                "clearStopWatchData ${e.message}"
            )
        }
    }

    /**
     * A snoozed, enabled alarm is left as it is, so its snooze is not replaced by the regular next
     * time. Otherwise the alarm is rescheduled and a clock-on broadcast is sent.
     */
    fun enableAlarm(context: Context, alarm: Alarm) {
        // 已开启且处于延时状态的闹钟不重新设置
        if (alarm.isEnabled && alarm.isSnoozed) {
            Logger.info(
                "$TAG",
                "enableAlarm alarm:" + alarm.id + " is snoozed"
            )
        } else {
            setNextAlarm(context, alarm)
            sendAlarmClockUpdate(true)
        }
    }
  @JvmStatic
  fun sendAlarmClockUpdate(enable: Boolean) {
      // This broadcast has no package or component set, so any receiver registered for the action
      // can get it.
      val intent = Intent("com.sky.clock_update")
      intent.putExtra("alarm_clock_on", enable)
      BaseApplication.context.sendBroadcast(intent)

  }
    @JvmStatic
    fun initAlarmAfterBoot(callBack: ((List<Alarm>) -> Unit)?) {
        // Only loads every alarm. Rescheduling and the callback call are left to
        // InitAlarmAfterBootListener.
        AlarmDBManager.getAllAlarms(InitAlarmAfterBootListener(callBack))
    }


    fun removeAlarm(context: Context, id: Int, callBack: ((Int) -> Unit)?) {
        // The id must be present in AlarmDBManager.getAlarms(). If no alarm matches, alarmInfo[0]
        // throws before anything is deleted.
        val alarmInfo: List<Alarm> = AlarmDBManager.getAlarms().filter {
            it.id == id
        }

        AlarmDBManager.deleteAlarm(id, RemoveAlarmCallback(callBack, alarmInfo[0], context))
    }

    @JvmStatic
    fun killAlarm(scope: CoroutineScope, context: Context, alarm: Alarm) {
        Logger.info(
            "$TAG",
            "killAlarm " + alarm.id
        )
        // The snooze flag is cleared on the object before it is persisted at the end, so the
        // stored alarm is no longer snoozed.
        alarm.isSnoozed  =false
        val intent = Intent("com.solmevia.clock.action.ALARM_ALERT_KILL")
        // The package is limited to this app, so only the app's own receivers get the alert-kill
        // broadcast.
        intent.setPackage(BaseApplication.context.packageName)
        BaseApplication.context.sendBroadcast(
            intent
        )
        // The external kill broadcast has no package set. It carries a snapshot of the alarm's
        // fields as AlarmIpcData under clock_alarm_key.
        val killAlarmIntent = Intent("com.solmevia.clock.action.ALARM_KILL_EXTERNAL")

        val aIpcData = AlarmIpcData(alarm.isEnabled,
            alarm.hour,
            alarm.minutes,
            alarm.daysOfWeekValue,
            alarm.time,
            alarm.label,
            alarm.id
        )
        killAlarmIntent.putExtra("clock_alarm_key",
            aIpcData

        )
        context.sendBroadcast(killAlarmIntent);

        AlarmDBManager.updateAlarm(scope,alarm,KillAlarmCallback)
    }

    fun turnOffAlarm(context: Context, alarm: Alarm) {
        // 熄灭闹钟有两种情况，若是不重复且时间在今天的闹钟则直接关闭其开关，否则顺延至下一次
        var needClose = false
        if (alarm.daysOfWeekValue == 0) {
            if (DateUtils.isToday(java.lang.Long.valueOf(alarm.time))) {
                needClose = true
            }
        }
        // The flag is cleared in both branches. The disable branch persists it through
        // updateAlarmEnable. The reschedule branch only sets the system alarm and writes nothing
        // to the database.
        alarm.isSnoozed = false
        if (needClose) {
            alarm.isEnabled = false
            updateAlarmEnable(AppContextHolder.getScope(AppContextHolder.getDefaultContext()), context, alarm, null)
        } else {
            setNextAlarm(context, alarm)
        }
    }

    fun setAlarm(nextAlarmTime: Long, context: Context, alarm: Alarm) {
        // Times at or before now are refused and only logged, and nothing is scheduled.
        if (nextAlarmTime <= System.currentTimeMillis()) {
            Logger.error(
                "$TAG",
                "setAlarm illegal $alarm "
            )
            return
        }
        Logger.info(
            "$TAG",
            "setAlarm " + alarm.id + " time= " + nextAlarmTime
        )
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The copy carries the trigger time into the intent and the power-off alarm, while the
        // caller's alarm keeps its stored time.
        val _alarms = alarm.copy()
        _alarms.time = nextAlarmTime
        val intent: Intent = createAlarmIntent(context, _alarms)
        // The alarm id is the PendingIntent request code, so each alarm has one system slot, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match. Alarms with a null id all
        // share code 0.
        val id = alarm.id ?:0

        val pi =
            PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        val alarmClockInfo: AlarmManager.AlarmClockInfo = AlarmManager.AlarmClockInfo(
            nextAlarmTime,
            null
        )
        // If setAlarmClock throws, the power-off alarm step is skipped, and the failure is only
        // logged.
        val result = runCatching {
            am.setAlarmClock(alarmClockInfo, pi)
            //处理关机闹钟逻辑
            PowerOffAlarmUtil.setPowerOffAlarm(context, _alarms)
        }
        result.onFailure {
            Logger.error("$TAG", "set error:$it")
        }
    }

    /**
     * Cancels every enabled alarm of the given list.
     */
    fun disableAlarms(context: Context, vararg list: Alarm) {
        for (alarm in list) {
            if (alarm.isEnabled) {
                disableAlarm(context, alarm)
            }
        }
    }

    /**
     * Cancels a scheduled alarm together with its power-off alarm and its notification.
     */
    fun disableAlarm(context: Context, alarm: Alarm) {
        Logger.info(
            "$TAG",
            "disableAlarm $alarm"
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Rebuilt with createAlarmIntent and the same request code as setAlarm. PendingIntent
        // matching ignores extras, so this finds the one setAlarm scheduled even though this alarm
        // holds a different time.
        val intent = createAlarmIntent(context, alarm)
        val id = alarm.id ?: 0
        val pi = PendingIntent.getBroadcast(context, id, intent, 167772160)

        // If cancel throws, the power-off alarm is not cancelled either. The notification below is
        // still cancelled.
        runCatching {
            alarmManager.cancel(pi)
            PowerOffAlarmUtil.cancelAlarm(context, alarm)
        }.onFailure {
            Logger.error("$TAG", "cancelPowerOffAlarm fail:$it")
        }

        val alarmId = alarm.id
        // The alarm id is used as the notification id, and a null id skips this step.
        if (alarmId != null) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                alarmId
            )
        }
    }

    fun createAlarmIntent(context: Context, alarm: Alarm): Intent {
        // An explicit intent to AlarmReceiver. The alarm itself travels as the sky_alarm_key
        // extra.
        val alarmIntent = Intent(context, AlarmReceiver::class.java).setAction("com.solmevia.clock.action.ALARM_ALERT"
        )
        alarmIntent.setPackage(context.packageName)
        alarmIntent.putExtra("sky_alarm_key", alarm)
        return alarmIntent
    }

    /**
     * 计算闹钟下一次响起的时间并设置闹钟
     */
    fun setNextAlarm(context: Context, alarm: Alarm) {
        // For every mask other than 999 the computed time is after now, so setAlarm's past-time
        // check mostly matters for the 999 path.
        val nextAlarmTime: Long = getNextAlarmTime(alarm)
        Logger.info(
            "$TAG",
            "setNextAlarm " + nextAlarmTime + " : " + AlarmClockHelper.formatDateWithDefaults(
                nextAlarmTime
            )
        )
        setAlarm(nextAlarmTime, context, alarm)
    }


    fun removeAllAlarms(scope: CoroutineScope, callback: ((Int) -> Unit)?) {
        // Only fetches every alarm. RemoveAllAlarmListener holds the scope and callback for the
        // deletion.
        AlarmDBManager.getAllAlarms(RemoveAllAlarmListener(scope,callback))
    }


    fun removeAlarms(
        coroutineScope: CoroutineScope, context: Context?, vararg alarms: Alarm) {
        Logger.info(
            "$TAG",
            "removeAlarms " + alarms.size
        )
        // context must not be null, or the !! throws. The database gets a copy of the array, while
        // RemoveAlarmsCallback keeps the original and gets no listener.
        AlarmDBManager.deleteAlarms(coroutineScope, alarms.copyOf(), RemoveAlarmsCallback(null, alarms, context!!))
    }
    fun updateAlarms(coroutineScope: CoroutineScope,context: Context,alarms: List<Alarm>,callback: ((Int) -> Unit)?) {

        AlarmDBManager.updateAlarms(coroutineScope,alarms,UpdateAlarmsCallback(callback,alarms,context))
    }




    fun getAlarms(callBack: (List<Alarm>) -> Unit) {
        AlarmDBManager.getAllAlarms(GetAlarmsListener(callBack))
    }

fun updateAlarmEnable(coroutineScope: CoroutineScope,context: Context,alarm: Alarm,callback: ((Int) -> Unit)?) {
    // Writes the whole alarm, not only its enabled flag. UpdateAlarmEnableCallback receives the
    // callback, alarm and context.
    AlarmDBManager.updateAlarm(coroutineScope,alarm,UpdateAlarmEnableCallback(callback,alarm,context))

}

@JvmStatic
fun snoozeAlarm(context: Context,alarm: Alarm) {
    // Marking the alarm both enabled and snoozed is what makes enableAlarm skip it.
    alarm.isEnabled  = true
    alarm.isSnoozed  = true

    val calendar: Calendar = Calendar.getInstance()
    // Ten minutes from now, truncated to the minute, so the delay is over nine and at most ten
    // minutes. For example, 07:03:42 becomes 07:13:00.
    calendar.timeInMillis = System.currentTimeMillis()  + DateUtils.MINUTE_IN_MILLIS * 10
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val  snoozetime = calendar.timeInMillis
    alarm.snoozetime = snoozetime
  // Persisted on the default context's scope. SnoozeAlarmCallback receives the context, the alarm
  // and the snooze calendar.
  updateAlarmEnable(AppContextHolder.getScope(AppContextHolder.getDefaultContext()),context,alarm, SnoozeAlarmCallback(context,alarm,calendar))
}




}
