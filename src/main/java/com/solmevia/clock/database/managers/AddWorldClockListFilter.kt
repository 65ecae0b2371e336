/*
 * Removal test that returns true when a stored clock has the same cityId, so that candidate is
 * dropped.
 */
package com.solmevia.clock.database.managers

import app.melmevik.WorldClock

internal class AddWorldClockListFilter(
    private val exitList: List<WorldClock>
) : (WorldClock) -> Boolean {

    override operator fun invoke(w: WorldClock): Boolean {
        return exitList.any { it.cityId == w.cityId }
    }
}
