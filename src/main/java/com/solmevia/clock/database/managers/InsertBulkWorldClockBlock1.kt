/*
 * Writes a list of world clocks in one Room transaction and suspends until done. Any result from
 * the callable is dropped, so callers get nothing back.
 */
package com.solmevia.clock.database.managers

import app.alarm.WorldClockUpdateCallable
import androidx.room.CoroutinesRoom
import com.solmevia.clock.database.AppDBRepository
import app.melmevik.WorldClock

suspend fun insertBulkWorldClockBlock1(worldClock: List<WorldClock>) {
    val dao = AppDBRepository.dataBase.worldClockDao()
    CoroutinesRoom.execute(dao.database, true, WorldClockUpdateCallable(dao, worldClock, 0))
}
