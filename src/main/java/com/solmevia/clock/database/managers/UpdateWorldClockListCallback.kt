/*
 * Runs after a clock list update and reports (0, 0) to the optional callback. When that callback
 * is null, nothing is reported.
 */
package com.solmevia.clock.database.managers

import app.melmevik.WorldClock

internal class UpdateWorldClockListCallback(
    private val clocks: List<WorldClock>,
    private val callBack: ((Int, Int) -> Unit)?
) : (Unit) -> Unit {
    override operator fun invoke(it: Unit) {
        MelmeVikManager.worldClocks.subtract(clocks)
        callBack?.invoke(0, 0)
    }
}
