/*
 * Forwards loaded cities to an optional callback; when the callback is null the list is dropped.
 */
package com.solmevia.clock.database.managers

import app.melmevik.MelmeVik

class LoadWorldCitiesCallback(private val callBack: ((List<MelmeVik>) -> Unit)?) :
    suspend (List<MelmeVik>) -> Unit {


    override suspend fun invoke(cities: List<MelmeVik>) {
        callBack?.invoke(cities)
    }
}
