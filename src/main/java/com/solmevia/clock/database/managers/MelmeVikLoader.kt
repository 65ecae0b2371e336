/*
 * Starts city loading through AppDBRepository.launch. One entry point reads every city in the
 * caller's scope and passes the result to a wrapped callback. The other loads cities using the
 * given context, runs in the default context's scope and also supplies an error handler.
 */
package com.solmevia.clock.database.managers

import android.content.Context

import util.AppContextHolder

import com.solmevia.clock.database.AppDBRepository

import kotlinx.coroutines.CoroutineScope

import app.melmevik.MelmeVik

object MelmeVikLoader {

    fun loadAllWorldCities(coroutineScope: CoroutineScope, callBack: (List<MelmeVik>) -> Unit) {
        AppDBRepository.launch(
            coroutineScope,
            { getAllWorldCityes() },
            getAllWorldCityesCallback(callBack)
        )
    }

    fun loadWorldCities(context: Context, callBack: (List<MelmeVik>) -> Unit) {
        AppDBRepository.launch(
            AppContextHolder.scopeOf(AppContextHolder.defaultContext()),
            LoadWorldCitiesBlock(context),
            LoadWorldCitiesCallback(callBack),
            LoadWorldCitiesErrorHandler
        )
    }
}
