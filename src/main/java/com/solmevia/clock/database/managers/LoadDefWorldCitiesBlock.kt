/*
 * Turns default cities into WorldClock rows, stamps each with the current time and a display
 * position, then inserts them in bulk and routes the result through AddWorldClocksCallback and
 * loadDefWorldCitiesCallback.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.AppDBRepository
import app.melmevik.MelmeVik
import app.melmevik.WorldClock
import kotlinx.coroutines.CoroutineScope

class LoadDefWorldCitiesBlock(
    private val coroutineScope: CoroutineScope,
    private val melmeVik: List<MelmeVik>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MelmeVikManager.worldClocks.clear()
        // After the clear, positions count up from the list size, so three cities on an emptied
        // list get 0, 1 and 2.
        val worldClocks = melmeVik.mapIndexed { index, it ->
            WorldClock(
                it.cityId, it.cityName, it.cityCoor, it.timeZone, it.citySort, it.weatherId, it.country,
                System.currentTimeMillis(), MelmeVikManager.worldClocks.size + index
            )
        }
        AppDBRepository.launch(
            coroutineScope,
            { insertBulkWorldClockBlock3(worldClocks) },
            { worldClockCallbackAdapter(
                AddWorldClocksCallback(worldClocks, loadDefWorldCitiesCallback(coroutineScope)), it
            ) }
        )
    }
}
