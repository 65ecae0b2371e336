/*
 * Runs after the bulk clock write finishes. It logs the shared clock list and always reports true
 * to the callback.
 */
package com.solmevia.clock.database.managers

import app.log.Logger

internal class UpdateWorldClockCallback(
    private val callBack: (Boolean) -> Unit
) : (Unit) -> Unit {

    override operator fun invoke(it: Unit) {
        Logger.error("MelmeVikManager", "reLoadDataByLocalChange end:${MelmeVikManager.worldClocks}")
        callBack.invoke(true)
    }
}
