/*
 * Inserts a single world clock inside a Room transaction and suspends until the write ends,
 * returning nothing to the caller.
 */
package com.solmevia.clock.database.managers

import app.alarm.WorldClockInsertCallable
import androidx.room.CoroutinesRoom
import com.solmevia.clock.database.AppDBRepository
import app.melmevik.WorldClock

suspend fun insertWorldClockBlock(worldClock: WorldClock) {
    val dao = AppDBRepository.dataBase.worldClockDao()
    CoroutinesRoom.execute(dao.database, true, WorldClockInsertCallable(dao, worldClock, 0))
}
