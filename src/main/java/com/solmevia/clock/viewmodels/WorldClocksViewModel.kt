/*
 * Loads every world clock through MelmeVikManager, keeps the list in worldClocks and emits it on
 * worldClocksFlow; deletion passes an empty callback.
 */
package com.solmevia.clock.viewmodels

import app.melmevik.WorldClock
import com.android.app_base.ui.BaseViewModel
import com.solmevia.clock.database.managers.MelmeVikManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class WorldClocksViewModel : BaseViewModel() {

    val worldClocksFlow by lazy { MutableSharedFlow<List<WorldClock>>() }

    @JvmField
    var worldClocks: List<WorldClock> = ArrayList()

    fun getWorldClocks() {

        MelmeVikManager.getAllWorldClock(coroutine) {
            // The flow has no replay, so a late collector misses this list; the field still holds
            // it.
            worldClocks = it
            coroutine.launch {
                worldClocksFlow.emit(it)
            }
        }
    }

    fun delWorldClock(worldClock: WorldClock) {
        MelmeVikManager.deleteWorldClock(worldClock, {}, coroutine)
    }
}
