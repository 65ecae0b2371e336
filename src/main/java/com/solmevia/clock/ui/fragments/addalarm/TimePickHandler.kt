/*
 * When action is 0, copies the picker's time, cut to the whole minute, into pickedTime and the
 * form alarm; any other action does nothing.
 */
package com.solmevia.clock.ui.fragments.addalarm

import java.util.Calendar
import java.util.Date

internal fun AddAlarmFragment.onTimePicked(action: Int) {
    when (action) {
        0 -> {
            val s = Calendar.getInstance()
            s.time = Date(mDatabind.timePicker.millisecond)
            // Zeroing seconds and milliseconds turns 07:30:42.500 into 07:30:00.000.
            s[Calendar.SECOND] = 0
            s[Calendar.MILLISECOND] = 0
            pickedTime = s.timeInMillis
            buildAlarm().time = s.timeInMillis
            val hh = s[Calendar.HOUR_OF_DAY]
            val mm = s[Calendar.MINUTE]
            buildAlarm().hour = hh
            buildAlarm().minutes = mm
        }
    }
}
