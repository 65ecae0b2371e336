/*
 * Creates alarm lists wrapped by Collections.synchronizedList, so each single call locks the list;
 * iterating over it still needs manual synchronization on the list.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.models.Alarm

import java.util.Collections

internal object SynchronizedAlarmListFactory : () -> MutableList<Alarm> {
    override fun invoke(): MutableList<Alarm> {
        return Collections.synchronizedList(mutableListOf<Alarm>())
    }
}
