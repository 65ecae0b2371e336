/*
 * Copies city details onto each clock in MelmeVikManager.worldClocks by matching its cityId
 * against MelmeVikManager.worldCities. It then writes the whole clock list back to the database,
 * and once that write finishes it reports true through UpdateWorldClockCallback.
 */
package com.solmevia.clock.database.managers

import util.AppContextHolder
import com.solmevia.clock.database.AppDBRepository
import app.melmevik.WorldClock

internal class ReLoadDataByLocalChangeCallback(
    private val callBack: (Boolean) -> Unit
) : (List<WorldClock>) -> Unit {

    override operator fun invoke(it: List<WorldClock>) {
        val cities = MelmeVikManager.worldCities
        for (clock in MelmeVikManager.worldClocks) {
            for (j in 0 until cities.size) {
                val city = cities[j]
                // The first city with a matching cityId wins, and the break stops the search
                // there. A clock with no matching city keeps its old fields.
                if (city.cityId == clock.cityId) {
                    clock.cityCoor = city.cityCoor
                    clock.cityName = city.cityName
                    clock.citySort = city.citySort
                    clock.cityTimeZone = city.timeZone
                    clock.country = city.country
                    clock.weatherId = city.weatherId
                    break
                }
            }
        }

        // 数据库更新
        AppDBRepository.launch(
            AppContextHolder.scopeOf(AppContextHolder.defaultContext()),
            { insertBulkWorldClockBlock1(MelmeVikManager.worldClocks) },
            { worldClockCallbackAdapter(UpdateWorldClockCallback(callBack), it) }
        )
    }
}
