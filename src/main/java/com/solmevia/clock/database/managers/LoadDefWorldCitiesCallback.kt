/*
 * Wraps a non-suspending callback that launches a coroutine in the given scope for each list it
 * receives, then hands that list to loadDefWorldCitiesEmit.
 */
package com.solmevia.clock.database.managers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.melmevik.WorldClock

fun loadDefWorldCitiesCallback(coroutineScope: CoroutineScope): (List<WorldClock>) -> Unit {
    return { data ->
        coroutineScope.launch {
            loadDefWorldCitiesEmit(data)
        }
    }
}
