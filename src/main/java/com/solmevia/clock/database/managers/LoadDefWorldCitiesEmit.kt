/*
 * Emits the list through ClockDBManager.defWorldCitiesLazy's value, suspending while emit runs.
 */
package com.solmevia.clock.database.managers

import app.melmevik.WorldClock

suspend fun loadDefWorldCitiesEmit(data: List<WorldClock>) {
    ClockDBManager.defWorldCitiesLazy.value.emit(data)
}
