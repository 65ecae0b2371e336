/*
 * Runs the same transactional bulk write of world clocks as insertBulkWorldClockBlock1, with the
 * same arguments, and returns nothing to the caller.
 */
package com.solmevia.clock.database.managers

import app.alarm.WorldClockUpdateCallable
import androidx.room.CoroutinesRoom
import com.solmevia.clock.database.AppDBRepository
import app.melmevik.WorldClock

suspend fun insertBulkWorldClockBlock3(worldClock: List<WorldClock>) {
    val dao = AppDBRepository.dataBase.worldClockDao()
    CoroutinesRoom.execute(dao.database, true, WorldClockUpdateCallable(dao, worldClock, 0))
}
