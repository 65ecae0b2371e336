package com.solmevia.clock.business.transfer.alarm

import com.android.app_base.util.decodeBase64

import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.ui.adapters.entities.RingingTone

import app.log.Logger

import util.AppContextHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

import app.clock.helpers.AlarmClockHelper.Companion.parseRingtoneUri

/**
 * onSetData implementation: deserialize, save data and initialize alarms
 */
internal suspend fun AlarmDataTransfer.onSetData(
    scope: CoroutineScope,
    data: Map<String, String>
) {
    // Deserialize alarm data
    val alarmData = data["alarm"]?.let { AppContextHolder.fromJson(AlarmData::class.java, it) }
    // A missing key, null parse result or empty list returns before any database write.
    if (alarmData == null || alarmData.list.isNullOrEmpty()) {
        Logger.error("AlarmTransferImpl", "alarms .list is empty:$alarmData")
        return
    }
    val list = alarmData.list
    //decode
    list.forEach { alarm ->
        var name = alarm.alertname?.decodeBase64()
        val ringtongUri = parseRingtoneUri(name)
        // Music-file ringtones are replaced by a built-in tone
        if (ringtongUri?.type == "music") {
            name = RingingTone(-1, "R15", false).getUriString()
        }
        // Each alarm gets its decoded name, or the built-in tone when the URI type is music.
        alarm.alertname = name
    }
    // Save to database
    AlarmDBManager.addAlarms(scope, list) {
        // After saving, initialize alarms
        AlarmsManager.initAlarmAfterBoot(logAlarmsReinitialized)
        // Runs with initAlarmAfterBoot inside the addAlarms callback, so both follow the save.
        AlarmsManager.getAlarms(publishReloadedAlarms)
    }
    Logger.debug("AlarmTransferImpl", "onSetData:$alarmData")
}

/**
 * afterImport's task: returns once the alarms are saved and the coroutines it started are done.
 */
fun AlarmDataTransfer.onSetDataBlocking(data: Map<String, String>) = runBlocking { onSetData(this, data) }
