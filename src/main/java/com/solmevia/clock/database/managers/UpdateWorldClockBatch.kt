package com.solmevia.clock.database.managers

import androidx.room.b_2
import com.solmevia.clock.database.AppDBRepository
import dao.WorldClockBatchTask
import app.melmevik.WorldClock

internal suspend fun updateWorldClockBatch(worldClocks: List<WorldClock>) {
    AppDBRepository.dataBase1.worldClockDao().apply {
        // Unlike the alarm batch, the list is passed without converting to an array.
        b_2.c(database, WorldClockBatchTask(this, worldClocks, 1))
    }
}
