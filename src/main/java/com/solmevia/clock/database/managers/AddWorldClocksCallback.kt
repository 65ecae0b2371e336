/*
 * When a batch add finishes, appends all the new clocks to MelmeVikManager.worldClocks and passes
 * the same list to the callback.
 */
package com.solmevia.clock.database.managers

import app.melmevik.WorldClock

internal class AddWorldClocksCallback(
    private val tempWorldClocks: List<WorldClock>,
    private val callBack: (List<WorldClock>) -> Unit
) : (Unit) -> Unit {
    override operator fun invoke(it: Unit) {
        MelmeVikManager.worldClocks.addAll(tempWorldClocks)
        callBack.invoke(tempWorldClocks)
    }
}
