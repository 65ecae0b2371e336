/*
 * Writes every saved world clock as JSON under the "world_clock" map key, with version 1 and the
 * current language tag; the blocking wrapper returns only after the map is filled.
 */
package com.solmevia.clock.business.transfer.worldclock

import util.AppContextHolder
import app.log.Logger
import app.melmevik.WorldClock
import com.solmevia.clock.database.managers.MelmeVikManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun CoroutineScope.fillWorldClockData(map: MutableMap<String, String>) {
    // Suspends until the manager's callback delivers the list; a continuation may be resumed only
    // once, so a second callback would throw.
    val list = suspendCoroutine<List<WorldClock>> { continuation ->
        val lifecycleScope = this
        MelmeVikManager.getAllWorldClock(lifecycleScope) {
            continuation.resume(it)
        }
    }
    val language = Locale.getDefault().toLanguageTag()
    map["world_clock"] = AppContextHolder.toJson(
        WorldClockData(
            version = 1,
            language = language,
            list = list,
        )
    )
    Logger.debug("WorldClockTransferImpl", "onGetData:$list")
}

/**
 * beforeExport's task: fills the map before it returns.
 */
fun fillWorldClockDataBlocking(map: MutableMap<String, String>) = runBlocking { fillWorldClockData(map) }
