/*
 * Inserts a batch of alarms while keeping the stored total at or below 400. Alarms whose settings
 * match stored ones are dropped, the rest are ordered by next trigger time, and only as many as
 * fit are written.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.models.Alarm

import app.log.Logger

internal suspend fun addAlarms(data: List<Alarm>) {
    val allAlarms =
        AppDBRepository.dataBase.alarmDao().getAlarms()
    val alarmCount = allAlarms.size

    // at most 400 alarms are stored
    val insertCount = 400 - alarmCount
    // Example: with 398 stored, insertCount is 2; with 400 or more it is zero or negative, and
    // nothing is inserted.
    if (insertCount <= 0) {
        Logger.debug("AlarmTransferImpl", "max alarm,return")
        return
    }
    val alarms = data.toMutableList()
    alarms.removeIf(AddAlarmDuplicateFilter(allAlarms))
    val sortedAlarms = alarms.sortedBy {
        // The soonest alarms survive the trim.
        AlarmsManager.getNextAlarmTime(it)
    }
    // Example: 5 candidates with insertCount 2 keep only the two soonest.
    val insertAlarms = if (insertCount < sortedAlarms.size) sortedAlarms.subList(0, insertCount) else sortedAlarms
    insertAlarms.forEach {
        // Ids are cleared so the inserted rows do not carry the ids they arrived with.
        it.id = null
    }
    // This path writes only to the database; AlarmDBManager's cached list is not updated here.
    AppDBRepository.dataBase.alarmDao().insertAlarms(insertAlarms)
}

/**
 * Reports success code 0 without checking anything.
 */
internal suspend fun notifyAddSucceeded(callback: (Int) -> Unit) {
    callback(0)
}
