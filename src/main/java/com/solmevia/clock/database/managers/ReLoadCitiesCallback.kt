/*
 * Replaces the shared city list with the loaded cities, then reloads all stored clocks in
 * GlobalScope so the next step can merge city details into them.
 */
package com.solmevia.clock.database.managers

import kotlinx.coroutines.GlobalScope

import app.melmevik.MelmeVik

internal class ReLoadCitiesCallback(
    private val callBack: (Boolean) -> Unit
) : (List<MelmeVik>) -> Unit {
    override operator fun invoke(it: List<MelmeVik>) {
        MelmeVikManager.worldCities.clear()
        MelmeVikManager.worldCities.addAll(it)
        // 此时将会进行一次全量获取本地所有数据，并更新
        MelmeVikManager.getAllWorldClock(
            GlobalScope,
            ReLoadDataByLocalChangeCallback(callBack)
        )
    }
}
