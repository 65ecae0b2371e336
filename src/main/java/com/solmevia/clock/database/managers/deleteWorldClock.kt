/*
 * Deletes the given world clock entity through the shared database's world clock DAO.
 */
package com.solmevia.clock.database.managers

import app.melmevik.WorldClock
import com.solmevia.clock.database.AppDBRepository

suspend fun deleteWorldClock(worldClock: WorldClock) {
    AppDBRepository.dataBase.worldClockDao().delete(worldClock)
}
