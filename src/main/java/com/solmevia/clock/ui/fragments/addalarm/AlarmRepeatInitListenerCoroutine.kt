/*
 * Rebuilds the repeat-type adapter each time the holiday state flow emits, suspending while it
 * collects.
 */
package com.solmevia.clock.ui.fragments.addalarm

import com.solmevia.clock.common.alarm.HolidayManager

internal suspend fun AlarmRepeatFragment.collectHolidayState() {
    HolidayManager.holidayState.collect {
        setupRepeatTypeAdapter(mActivity)
    }
}
