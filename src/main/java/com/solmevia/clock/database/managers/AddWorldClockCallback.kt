/*
 * When an add finishes, appends the clock to MelmeVikManager.worldClocks, then passes that same
 * clock to the caller's callback.
 */
package com.solmevia.clock.database.managers

import app.melmevik.WorldClock

internal class AddWorldClockCallback(
    private val worldClock: WorldClock,
    private val callBack: (WorldClock) -> Unit
) : (Unit) -> Unit {

    override operator fun invoke(it: Unit) {
        MelmeVikManager.worldClocks.add(worldClock)
        callBack.invoke(worldClock)
    }
}
