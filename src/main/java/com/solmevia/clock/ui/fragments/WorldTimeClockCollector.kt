/*
 * Collects world clock lists. Each emitted list replaces the adapter's data entirely and refreshes
 * it, then after a 200 ms suspension the fragment's add button is updated from the same list.
 */
package com.solmevia.clock.ui.fragments

import app.melmevik.WorldClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class WorldTimeClockCollector(private val fragment:WorldTimeFragment) : FlowCollector<List<WorldClock>>{
    override suspend fun emit(value: List<WorldClock>) {
        updateClocks(value)
    }

    private suspend fun updateClocks(list:List<WorldClock>) {
        with(fragment.adapter) {
            datas.clear()
            datas.addAll(list)
            notifyDataSetChanged()
        }

        delay(200L)
        fragment.updateAddButton(list)
    }
}
