/*
 * Creates the shared clock list wrapped by Collections.synchronizedList, so single calls lock, but
 * iteration needs its own lock.
 */
package com.solmevia.clock.database.managers

import app.melmevik.WorldClock

import java.util.Collections

internal object WorldClocksInit : () -> MutableList<WorldClock> {
    override operator fun invoke(): MutableList<WorldClock> {
        return Collections.synchronizedList(mutableListOf())
    }
}
