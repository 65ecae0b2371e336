/*
 * Replaces the contents of MelmeVikManager.worldClocks with the loaded clocks and logs them. The
 * callback then gets the shared list itself, so later changes to that list show through to the
 * caller.
 */
package com.solmevia.clock.database.managers

import app.log.Logger
import app.melmevik.WorldClock

internal class GetAllWorldClockCallback(
    private val callBack: (List<WorldClock>) -> Unit
) : (List<WorldClock>) -> Unit {

    override operator fun invoke(it: List<WorldClock>) {
        MelmeVikManager.worldClocks.clear()
        MelmeVikManager.worldClocks.addAll(it)
        Logger.error("MelmeVikManager", "getAllWorldClock：ready callback,$it")
        callBack.invoke(MelmeVikManager.worldClocks)
    }
}
