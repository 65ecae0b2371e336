/*
 * Runs AlarmBatchTask on a single alarm, wrapped in a one-element array, through Room inside a
 * transaction.
 */
package com.solmevia.clock.database.managers

import androidx.room.CoroutinesRoom
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.models.Alarm
import app.alarm.AlarmBatchTask
import kotlinx.coroutines.CoroutineScope

/**
 * 更新闹钟
 * */
class UpdateAlarmBlock(val alarm: Alarm) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val alarmDao = AppDBRepository.dataBase.alarmDao()
        CoroutinesRoom.execute(alarmDao.database, true, AlarmBatchTask(alarmDao, arrayOf(alarm), 0))
    }
}
