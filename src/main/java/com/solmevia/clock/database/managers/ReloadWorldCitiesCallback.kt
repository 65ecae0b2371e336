/*
 * Starts a fresh load of every city in the default context's scope. That chain ends by refreshing
 * the city widgets with the stored context.
 */
package com.solmevia.clock.database.managers

import android.content.Context

import util.AppContextHolder

import app.melmevik.MelmeVik

internal class ReloadWorldCitiesCallback(
    private val context: Context
) : (List<MelmeVik>) -> Unit {
    override operator fun invoke(it: List<MelmeVik>) {
        MelmeVikLoader.loadAllWorldCities(
            AppContextHolder.scopeOf(AppContextHolder.defaultContext()),
            ReLoadCitiesCallback(ReloadWorldCitiesLocalChangeCallback(context))
        )
    }
}
