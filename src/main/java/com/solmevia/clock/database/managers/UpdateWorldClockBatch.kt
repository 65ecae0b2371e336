/*
 * Suspends while a batch task writes the given world clocks through their DAO inside one Room
 * transaction.
 */
package com.solmevia.clock.database.managers

import androidx.room.CoroutinesRoom
import com.solmevia.clock.database.AppDBRepository
import dao.WorldClockBatchTask
import app.melmevik.WorldClock

internal suspend fun updateWorldClockBatch(worldClocks: List<WorldClock>) {
    AppDBRepository.dataBase.worldClockDao().apply {
        // The list goes to the task unconverted, and the DAO that apply returns is discarded.
        CoroutinesRoom.execute(database, true, WorldClockBatchTask(this, worldClocks, 1))
    }
}
