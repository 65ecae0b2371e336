/*
 * Returns a new, empty mutable list for alarm change listeners on every call.
 */
package com.solmevia.clock.common.alarm

import com.solmevia.clock.database.models.Alarm

internal object OnAlarmChangedListenersFactory : () -> MutableList<(Int, List<Alarm>?) -> Unit> {

    override fun invoke(): MutableList<(Int, List<Alarm>?) -> Unit> {
        return mutableListOf()
    }
}
