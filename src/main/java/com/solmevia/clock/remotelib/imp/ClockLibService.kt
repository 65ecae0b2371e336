/*
 * Serves IService calls by turning IPC alarm data into the app's Alarm model and back, and handing
 * the work to AlarmsManager, AlarmDBManager and CountDownManager. The manager calls answer
 * asynchronously through a result lambda, where 0 means success. Each method passes that result to
 * the caller's callback as onOperationSuccess with an operation code (0 add, 1 list, 2 delete, 3
 * update or enable) or as onOperationFail. Calls that look up an alarm by id first read the stored
 * alarms. Countdown status is read directly from CountDownManager's fields and mapped to the IPC
 * status codes.
 */
package com.solmevia.clock.remotelib.imp

import android.os.Bundle
import android.os.SystemClock
import androidx.annotation.Keep
import com.android.app_base.BaseApplication
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.ring.RingManager
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.skyclocklib.api.AlarmCallBack
import com.solmevia.skyclocklib.api.AlarmCallBackV2
import com.solmevia.skyclocklib.api.AlarmIpcData
import com.solmevia.skyclocklib.api.AlarmIpcDataV2
import com.solmevia.skyclocklib.api.CountDownCallBack
import com.solmevia.skyclocklib.api.CountDownIpcData
import com.solmevia.skyclocklib.api.IService
import com.solmevia.skyranger.annotation.type.VersionCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@VersionCode("1.0.0")
@Keep
class ClockLibService : IService {

    /**
     * The seventh constructor argument is always true, whatever the caller sent. The ringtone is
     * always the current alarm ringtone's URI, so every Alarm built here carries that ringtone and
     * none from the caller.
     */
    private fun getAlarm(alarmIpcData: AlarmIpcData): Alarm {
        return Alarm(
            alarmIpcData.id,
            alarmIpcData.enabled,
            alarmIpcData.hour,
            alarmIpcData.minutes,
            alarmIpcData.daysOfWeekValue,
            alarmIpcData.time,
            true,
            alarmIpcData.label,
            alertname = RingManager.getCurrentAlarmRingtone().uriString,
        )
    }

    @Keep
    override fun addAlarm(alarm: AlarmIpcData, callBack: AlarmCallBack) {
        // On success the alarm that the manager returns, not the caller's input, is converted and
        // sent back as a one-element list with code 0.
        AlarmsManager.addAlarm(
            { resultCode, data ->
                if (resultCode == 0) {
                    callBack.onOperationSuccess(0, listOf(getIpcData(data)))
                } else callBack.onOperationFail()
            },
            getAlarm(alarm),
            BaseApplication.context,
        )
    }

    @Keep
    override fun deleteAlarm(id: Int, callBack: AlarmCallBack) {
        // removeAlarm finds the alarm in AlarmDBManager's list, which is empty until the alarms
        // are read (right after a cold start), so they are read first; an unknown id fails.
        AlarmDBManager.getAllAlarms { _, data ->
            if (data.none { it.id == id }) {
                callBack.onOperationFail()
            } else {
                AlarmsManager.removeAlarm(BaseApplication.context, id) {
                    // Code 2 marks a deletion, the same as in deleteAllAlarm, and no alarm data is
                    // sent.
                    if (it == 0) callBack.onOperationSuccess(2, emptyList())
                    else callBack.onOperationFail()
                }
            }
        }
    }

    @Keep
    override fun deleteAllAlarm(callBack: AlarmCallBack) {
        // Each call makes a new IO scope with a SupervisorJob that is neither kept nor cancelled,
        // so the removal is not tied to this object's lifetime.
        AlarmsManager.removeAllAlarms(CoroutineScope(SupervisorJob() + Dispatchers.IO)) {
            if (it == 0) callBack.onOperationSuccess(2, emptyList())
            else callBack.onOperationFail()
        }
    }

    @Keep
    override fun enableAlarm(id: Int, enabled: Boolean, callBack: AlarmCallBack) {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val onResult: (Int) -> Unit = {
            if (it == 0) callBack.onOperationSuccess(3, emptyList())
            else callBack.onOperationFail()
        }
        // As in deleteAlarm, the stored alarms are read first: the in-memory list is empty after a cold start.
        AlarmDBManager.getAllAlarms { _, alarms ->
            val matches = alarms.filter { it.id == id }
            if (matches.isNotEmpty()) {
                // The loaded Alarm is changed in place before it is passed on. If ids repeat, only
                // the first match is updated.
                matches[0].isEnabled = enabled
                AlarmsManager.updateAlarmEnable(scope, BaseApplication.context, matches[0], onResult)
            } else {
                // No alarm with this id: report failure
                onResult(1)
            }
        }
    }

    @Keep
    override fun getAllAlarms(callBack: AlarmCallBack) {
        AlarmDBManager.getAllAlarms {resultCode, data ->
            if (resultCode == 0) {
                // The list keeps the order in which AlarmDBManager returned the alarms.
                val list = data.map { getIpcData(it) }
                callBack.onOperationSuccess(1, list)
            } else callBack.onOperationFail()
        }
    }
    /**
     * Same as getAllAlarms, except that each entry also carries a Bundle with a readable repeat
     * description.
     */
    @Keep
    override fun getAllAlarmsV2(callBack: AlarmCallBackV2) {
        AlarmDBManager.getAllAlarms {resultCode, data ->
            if (resultCode == 0) {
                val list = data.map { getIpcDataV2(it) }
                callBack.onOperationSuccess(1, list)
            } else callBack.onOperationFail()
        }
    }

    override fun getCountDownStatus(callback: CountDownCallBack) {
        fun onCallBack(status: CountDownIpcData) {
            callback.onOperationSuccess(status)
        }
        // CountDownManager counts -1 reset, 0 running, 2 paused; CountDownIpcData answers 0 reset,
        // 1 counting down, 2 pause.
        // Status 0 is the only state whose remaining time is reduced by the time elapsed since
        // CountDownManager.timeStamp. For example, remainTime 60000, timeStamp 1000 and
        // elapsedRealtime 21000 report 40000. The result is not clamped, so it can fall below
        // zero.
        if (CountDownManager.status == 0) {
            val tempRemainTime =
                CountDownManager.remainTime - (SystemClock.elapsedRealtime() - CountDownManager.timeStamp)
            onCallBack(
                CountDownIpcData(
                    1,
                    CountDownManager.totalTime,
                    tempRemainTime,
                ),
            )
        } else if (CountDownManager.status == 2) {
            onCallBack(
                CountDownIpcData(
                    2,
                    CountDownManager.totalTime,
                    CountDownManager.remainTime,
                ),
            )
        } else {
            // Every status other than 0 and 2, not just -1, is reported as reset with -1 for both
            // the total and the remaining time.
            onCallBack(CountDownIpcData(0, -1L, -1L))
        }
    }

    @Keep
    override fun updateAlarm(alarms: List<AlarmIpcData>, callBack: AlarmCallBack) {
        // Every entry goes through getAlarm, so each updated alarm gets the current ringtone and
        // the fixed true flag.
        val list = alarms.map { getAlarm(it) }
        AlarmsManager.updateAlarms(
            coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
            context = BaseApplication.context,
            alarms = list,
        ) {
            // On success the caller's own list is sent back as given, not the alarms as stored
            // after the update.
            if (it == 0) callBack.onOperationSuccess(3, alarms)
            else callBack.onOperationFail()
        }
    }
    /**
     * The id goes last here, while getAlarm passes it first to the Alarm constructor. The other
     * fields follow the same order as in getIpcDataV2.
     */
    internal fun getIpcData(alarm: Alarm): AlarmIpcData {
        return AlarmIpcData(
            alarm.isEnabled,
            alarm.hour,
            alarm.minutes,
            alarm.daysOfWeekValue,
            alarm.time,
            alarm.label,
            alarm.id,
        )
    }

    internal fun getIpcDataV2(alarm: Alarm): AlarmIpcDataV2 {
        return AlarmIpcDataV2(
            alarm.isEnabled,
            alarm.hour,
            alarm.minutes,
            alarm.daysOfWeekValue,
            alarm.time,
            alarm.label,
            alarm.id,
            Bundle().apply {
                // The description is built with the application context, so its wording follows
                // that context's locale and resources.
                putString(
                    "days_of_week_string",
                    alarm.daysOfWeek.describeRepeat(BaseApplication.context),
                )
            },
        )
    }
}
