/*
 * Creates the flow for deleted clocks as a MutableSharedFlow with no replay, so collectors that
 * subscribe late miss earlier deletions.
 */
package com.solmevia.clock.database.managers

import kotlinx.coroutines.flow.MutableSharedFlow
import app.melmevik.WorldClock

internal object DelWorldClocksFlowInit : () -> MutableSharedFlow<WorldClock> {

    override operator fun invoke(): MutableSharedFlow<WorldClock> {
        return MutableSharedFlow<WorldClock>()
    }
}
