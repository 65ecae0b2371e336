/*
 * Creates the add flow as a MutableSharedFlow with no replay, so values emitted before any
 * collector subscribes are lost.
 */
package com.solmevia.clock.database.managers

import kotlinx.coroutines.flow.MutableSharedFlow
import app.melmevik.WorldClock

internal object AddWorldClockFlowInit : () -> MutableSharedFlow<WorldClock> {

    override operator fun invoke(): MutableSharedFlow<WorldClock> {
        return MutableSharedFlow()
    }
}
