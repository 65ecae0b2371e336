/*
 * Reads the week_days string array from the given adapter's context resources whenever it is
 * invoked.
 */
package com.solmevia.clock.ui.adapters

import com.solmevia.clock.R

internal class AlarmRepeatAdapterDays(private val adapter:AlarmRepeatAdapter):() -> Array<String> {
    override fun invoke():Array<String> {
        return adapter.context.resources.getStringArray(R.array.week_days)
    }
}
