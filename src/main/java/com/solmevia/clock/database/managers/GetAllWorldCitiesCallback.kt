/*
 * Replaces the contents of MelmeVikManager.worldCities with the loaded cities, then passes the
 * shared list itself, not a copy, to the callback.
 */
package com.solmevia.clock.database.managers

import app.melmevik.MelmeVik

internal class GetAllWorldCitiesCallback(
    private val callBack: (List<MelmeVik>) -> Unit,
) : (List<MelmeVik>) -> Unit {
    override operator fun invoke(it: List<MelmeVik>) {
        MelmeVikManager.worldCities.clear()
        MelmeVikManager.worldCities.addAll(it)
        callBack.invoke(MelmeVikManager.worldCities)
    }
}
