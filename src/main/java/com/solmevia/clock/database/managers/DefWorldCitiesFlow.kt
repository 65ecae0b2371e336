/*
 * Creates a new MutableSharedFlow of world clock lists, without replay, on each call.
 */
package com.solmevia.clock.database.managers

import app.melmevik.WorldClock
import kotlinx.coroutines.flow.MutableSharedFlow

object DefWorldCitiesFlow : () -> MutableSharedFlow<List<WorldClock>> {

    override operator fun invoke(): MutableSharedFlow<List<WorldClock>> = MutableSharedFlow()
}
