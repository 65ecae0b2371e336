/*
 * Reads the "world_clock" JSON from a transfer map and adds its clocks through the manager. If the
 * data was saved under a different language tag than the current one, city names are reloaded once
 * the add completes. A missing key, null list or empty list adds nothing.
 */
package com.solmevia.clock.business.transfer.worldclock

import util.AppContextHolder
import app.log.Logger
import com.android.app_base.BaseApplication
import com.solmevia.clock.database.managers.MelmeVikManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import java.util.Locale

fun CoroutineScope.applyWorldClockData(map: Map<String, String>) {
    val worldClockData = map["world_clock"]?.let {
        AppContextHolder.fromJson(WorldClockData::class.java, it)
    }
    Logger.debug("WorldClockTransferImpl", "setData:$worldClockData")
    // Read before the add so the callback compares against the language at restore time, e.g.
    // saved "de-DE" against current "en-US" triggers a reload.
    val language = Locale.getDefault().toLanguageTag()
    worldClockData?.list?.let { list ->
        if (list.isEmpty()) {
            Logger.debug("WorldClockTransferImpl", "city is empty")
            return@let
        }
        MelmeVikManager.addWorldClockList(
            coroutineScope = this,
            worldClockList = list,
        ) {
            // Restored cities were saved in another language, so reload their names
            if (language != worldClockData.language) {
                MelmeVikManager.reloadWorldCities(BaseApplication.context)
            }
        }
    }
}

/**
 * afterImport's task: returns once the clocks are added.
 */
fun applyWorldClockDataBlocking(map: Map<String, String>) = runBlocking { applyWorldClockData(map) }
