/*
 * Reads all world clock rows sorted by ascending sort value. It runs the query through Room's
 * coroutine helper outside a transaction.
 */
package com.solmevia.clock.database.managers

import app.alarm.DatabaseQueryCallable
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.solmevia.clock.database.AppDBRepository
import app.melmevik.WorldClock

suspend fun getAllWorldClockBlock(): List<WorldClock> {
    val dao = AppDBRepository.dataBase.worldClockDao()
    // The query has no bind arguments, so acquire is given 0.
    val query = RoomSQLiteQuery.acquire("SELECT * from world_clock ORDER BY sort ASC", 0)
    val signal = CancellationSignal()
    // The callable's result is untyped, so it is cast to the list here.
    @Suppress("UNCHECKED_CAST")
    return CoroutinesRoom.execute(dao.database, false, signal, DatabaseQueryCallable(dao, 5, query)) as List<WorldClock>
}
