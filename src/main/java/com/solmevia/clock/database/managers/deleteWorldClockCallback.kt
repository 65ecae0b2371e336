/*
 * Wraps a plain callback as a suspend function that forwards its argument. A handler class removes
 * the world clock from the in-memory list, notifies the caller, and then emits in the given scope.
 */
package com.solmevia.clock.database.managers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.melmevik.WorldClock

fun deleteWorldClockCallback(callBack: (Unit) -> Unit): suspend (Unit) -> Unit {
    return {
        callBack.invoke(it)
    }
}

internal class DeleteWorldClockCallback(
    private val worldClock: WorldClock,
    private val callBack: (WorldClock) -> Unit,
    private val coroutineScope: CoroutineScope
) : (Unit) -> Unit {

    override operator fun invoke(it: Unit) {
        MelmeVikManager.worldClocks.remove(worldClock)
        callBack.invoke(worldClock)
        // The emit is launched rather than awaited, so callBack runs before the emit finishes.
        coroutineScope.launch {
            DeleteWorldClockEmit(worldClock).invoke()
        }
    }
}
