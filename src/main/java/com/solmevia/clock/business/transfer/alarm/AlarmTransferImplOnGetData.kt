package com.solmevia.clock.business.transfer.alarm

import com.android.app_base.util.toBase64String

import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.database.models.Alarm

import util.AppContextHolder

import app.log.Logger

import kotlinx.coroutines.runBlocking

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * onGetData implementation: get and serialize data
 */
internal suspend fun AlarmDataTransfer.onGetData(data: MutableMap<String, String>) {
    // Get alarm clock data
    val alarmList = suspendCoroutine<List<Alarm>?> {
        // Converts the callback into a suspension; the callback must fire exactly once. The list
        // holds the cached alarms, so copies are taken before their names are encoded.
        AlarmsManager.getAlarms { list -> it.resume(list.map { alarm -> alarm.copy() }) }
    }
    //encode
    alarmList?.forEach { alarm ->
        alarm.alertname = alarm.alertname?.let {
            // Names are Base64-encoded in place on the copies.
            val encodeStr = it.toBase64String()
            encodeStr
        }
    }
    // Serialize
    alarmList?.let {
        // A null list writes no "alarm" entry.
        data.put("alarm", AppContextHolder.toJson(AlarmData(1, it)))
    }
    Logger.debug("AlarmTransferImpl", "onGetData:$alarmList")
}

/**
 * beforeExport's task: fills the map before it returns.
 */
fun AlarmDataTransfer.onGetDataBlocking(data: MutableMap<String, String>) = runBlocking { onGetData(data) }
