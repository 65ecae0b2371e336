/*
 * Toggles one weekday bit of the adapter's alarm repeat mask when a checkbox changes.
 */
package com.solmevia.clock.ui.fragments.addalarm

import com.solmevia.clock.ui.adapters.AlarmRepeatAdapter

internal class AlarmRepeatShowWeekdayLambda(
    private val adapter: AlarmRepeatAdapter,
) : (Int, Boolean) -> Unit {
    override fun invoke(position: Int, checked: Boolean) {
        val alarm = adapter.alarm
        if (checked) {
            // The position picks the bit, so position 2 sets value 4; unchecking clears only that
            // bit.
            alarm.repeatMask = alarm.repeatMask or (1 shl position)
        } else {
            alarm.repeatMask = alarm.repeatMask and (1 shl position).inv()
        }
    }
}
