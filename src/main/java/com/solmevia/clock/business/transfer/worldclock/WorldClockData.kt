/*
 * Serializable world clock export: a format version, the saving locale's language tag, and the
 * clocks.
 */
package com.solmevia.clock.business.transfer.worldclock

import androidx.annotation.Keep
import app.melmevik.WorldClock
import java.util.Locale

@Keep
data class WorldClockData(
    val version: Int,
    val language: String = Locale.getDefault().toLanguageTag(),
    val list: List<WorldClock>,
)
