/*
 * Returns a new, empty mutable list of Alarm each time it is invoked.
 */
package com.solmevia.clock.ui.adapters

import com.solmevia.clock.database.models.Alarm

internal class AlarmAdapterAlarms() : () -> MutableList<Alarm> {
    override fun invoke(): MutableList<Alarm> {
        return mutableListOf()
    }
}
