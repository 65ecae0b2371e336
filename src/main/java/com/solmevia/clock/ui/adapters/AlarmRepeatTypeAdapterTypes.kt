/*
 * Builds five repeat-type labels in a fixed order from the adapter's context strings; the
 * works_day entry is formatted with the monday and friday strings as its two arguments.
 */
package com.solmevia.clock.ui.adapters

import com.solmevia.clock.R

internal class AlarmRepeatTypeAdapterTypes(private val adapter: AlarmRepeatTypeAdapter) :
    () -> Array<String> {
    override fun invoke(): Array<String> {
        return adapter.context.run {
            arrayOf(
                getString(R.string.never_repeat),
                getString(R.string.every_day),
                getString(R.string.holiday_day),
                getString(R.string.works_day, getString(R.string.monday), getString(R.string.friday)),
                getString(R.string.self_day)
            )
        }
    }
}
