/*
 * Loads every alarm ordered by hour, then minutes, through Room outside a transaction, and casts
 * the untyped result to a list of alarms.
 */
package com.solmevia.clock.database.managers

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.models.Alarm
import app.alarm.DatabaseQueryCallable
import kotlinx.coroutines.CoroutineScope

class QueryAllAlarmsBlock : suspend (CoroutineScope) -> List<Alarm> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): List<Alarm> {
        val alarmDao = AppDBRepository.dataBase.alarmDao()
        // The query has no bind arguments, hence the zero argument count.
        val query = RoomSQLiteQuery.acquire("Select * from alarm Order by hour asc, minutes asc", 0)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(alarmDao.database, false, signal, DatabaseQueryCallable(alarmDao, 0, query)) as List<Alarm>
    }

}
