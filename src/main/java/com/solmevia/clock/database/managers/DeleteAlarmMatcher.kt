/*
 * Predicate matching alarms whose id equals the given id, used to remove them from the cache.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.models.Alarm

internal class DeleteAlarmMatcher(private val id: Int) : (Alarm) -> Boolean {
    override fun invoke(it: Alarm): Boolean {
        return it.id == id
    }
}
