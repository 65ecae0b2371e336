/*
 * Returns a new, empty mutable list of WorldClock entries every time it is invoked.
 */
package com.solmevia.clock.ui.adapters

import app.melmevik.WorldClock

internal class WorldClockAdapterDatas() : () -> MutableList<WorldClock> {
    override fun invoke(): MutableList<WorldClock> {
        return mutableListOf<WorldClock>()
    }
}
