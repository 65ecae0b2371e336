/*
 * Keeps an editable list of world clocks in step with storage: a deletion goes through
 * MelmeVikManager and then emits the clock's former position on delWorldClockFlow, and
 * updatePositions rewrites sort values to match list order. worldClocks must be assigned before
 * either call.
 */
package com.solmevia.clock.viewmodels

import com.android.app_base.ui.BaseViewModel
import com.solmevia.clock.database.managers.MelmeVikManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.melmevik.WorldClock

class WorldClockEditViewModel : BaseViewModel(){

    lateinit var worldClocks: MutableList<WorldClock>

    val delWorldClockFlow: MutableSharedFlow<Int> by lazy { MutableSharedFlow() }

    fun delWorldClock(worldClock: WorldClock){
        // The index is taken before removal so observers get the row the clock occupied; it is -1
        // if no clock shares the cityId.
        val index = worldClocks.indexOfFirst { it.cityId == worldClock.cityId }
        MelmeVikManager.deleteWorldClock(worldClock ,{
            coroutine.launch {
                worldClocks.remove(worldClock)
                delWorldClockFlow.emit(index)
            }
        },coroutine)
    }

    fun updatePositions() {
        val list = ArrayList<WorldClock>()
        var sort = 0
        // sort becomes the list position and only clocks whose stored sort differs are sent, e.g.
        // swapping the first two clocks sends just those two with sorts 0 and 1.
        for (clock in worldClocks) {
            if (clock.sort != sort) {
                clock.sort = sort
                list.add(clock)
            }
            sort++
        }
        MelmeVikManager.updateWorldClock(coroutine,list)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
