package com.solmevia.clock.database.managers

import app.alarm.WorldClockUpdateCallable
import androidx.room.CoroutinesRoom
import com.solmevia.clock.database.AppDBRepository
import app.melmevik.WorldClock

/**
 * Same body as insertBulkWorldClockBlock1; keep the two in step when changing either.
 */
suspend fun insertBulkWorldClockBlock3(worldClock: List<WorldClock>) {
    val dao = AppDBRepository.getDataBase1().worldClockDao()
    CoroutinesRoom.c(dao.database, WorldClockUpdateCallable(dao, worldClock, 0))
}
