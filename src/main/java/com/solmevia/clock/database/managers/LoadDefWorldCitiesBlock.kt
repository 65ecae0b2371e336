package com.solmevia.clock.database.managers

import com.solmevia.clock.database.AppDBRepository
import app.melmevik.MelmeVik
import app.melmevik.WorldClock
import kotlinx.coroutines.CoroutineScope

/**
 * Turns the default cities into world clocks, stores them in bulk, then passes them on through the
 * callback chain.
 */
class LoadDefWorldCitiesBlock(
    private val coroutineScope: CoroutineScope,
    private val melmeVik: List<MelmeVik>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cleared before the new clocks are built, so the manager's list is rebuilt from scratch.
        MelmeVikManager.worldClocks.clear()
        val worldClocks = melmeVik.map {
            WorldClock(
                cityId = it.cityId,
                name = it.cityName,
                coor = it.cityCoor,
                timeZone = it.timeZone,
                sort = it.citySort,
                weatherId = it.weatherId,
                country = it.country,
                createdAt = System.currentTimeMillis(),
                order = MelmeVikManager.worldClocks.size
            )
        }
        // The insert runs first, and the callbacks fire only after it finishes.
        AppDBRepository.launch(
            coroutineScope,
            InsertBulkWorldClockBlock(worldClocks),
            InsertBulkWorldClockCallback(
                AddWorldClocksCallback(worldClocks, LoadDefWorldCitiesCallback(coroutineScope))
            )
        )
    }
}
