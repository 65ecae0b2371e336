/*
 * Suspends while emitting the given clock on the shared deletion flow to its current collectors.
 */
package com.solmevia.clock.database.managers

import app.melmevik.WorldClock

internal class DeleteWorldClockEmit(
    private val worldClock: WorldClock
) {

    suspend operator fun invoke() {
        MelmeVikManager.delWorldClocksFlow.emit(worldClock)
    }

}
