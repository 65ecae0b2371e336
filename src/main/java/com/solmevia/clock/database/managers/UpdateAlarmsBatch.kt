/*
 * Suspends while a batch task writes the given alarms through the alarm DAO.
 */
package com.solmevia.clock.database.managers

import androidx.room.CoroutinesRoom
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.models.Alarm
import app.alarm.AlarmBatchTask

internal suspend fun updateAlarmsBatch(alarms: List<Alarm>) {
    AppDBRepository.dataBase.alarmDao().run {
        // The list is copied to an array for the task, and passing true makes Room run it inside a
        // transaction.
        CoroutinesRoom.execute(database, true, AlarmBatchTask(this, alarms.toTypedArray(), 0))
    }
}
