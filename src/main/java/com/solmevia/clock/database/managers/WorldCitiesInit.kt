/*
 * Creates the shared city list wrapped by Collections.synchronizedList, so single calls lock, but
 * iteration needs its own lock.
 */
package com.solmevia.clock.database.managers

import app.melmevik.MelmeVik

import java.util.Collections

internal object WorldCitiesInit : () -> MutableList<MelmeVik> {
    override operator fun invoke(): MutableList<MelmeVik> {
        return Collections.synchronizedList(mutableListOf())
    }
}
