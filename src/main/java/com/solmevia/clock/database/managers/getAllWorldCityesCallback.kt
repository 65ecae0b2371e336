/*
 * Adapts a plain list callback into a suspend function that forwards its argument unchanged.
 */
package com.solmevia.clock.database.managers

import app.melmevik.MelmeVik

fun getAllWorldCityesCallback(callBack: (List<MelmeVik>) -> Unit): suspend (List<MelmeVik>) -> Unit {
    return {
        callBack.invoke(it)
    }
}
