package com.solmevia.clock.database.managers

import androidx.room.b_2
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.models.Alarm
import app.alarm.AlarmBatchTask

internal suspend fun updateAlarmsBatch(alarms: List<Alarm>) {
    AppDBRepository.dataBase1.alarmDao().run {
        // this is the alarm DAO; the alarms are passed as an array.
        b_2.c(database, AlarmBatchTask(this, alarms.toTypedArray(), 0))
    }
}
