/*
 * Inserts one alarm inside a Room transaction and suspends until it finishes, then returns the
 * callable's result cast to Long.
 */
package com.solmevia.clock.database.managers

import app.alarm.DatabaseQueryCallable
import androidx.room.CoroutinesRoom
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.models.Alarm

suspend fun insertAlarmBlock(alarm: Alarm): Long {
    val dao = AppDBRepository.dataBase.alarmDao()
    return CoroutinesRoom.execute(dao.database, true, DatabaseQueryCallable(dao, 2, alarm)) as Long
}
