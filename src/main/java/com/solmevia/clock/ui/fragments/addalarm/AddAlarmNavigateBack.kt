package com.solmevia.clock.ui.fragments.addalarm

import com.solmevia.clock.common.alarm.AlarmFragmentUtils

internal suspend fun AddAlarmFragment.requestNavigateBack() {
    // Always emits true; navigateBackFlow never receives false from here.
    AlarmFragmentUtils.navigateBackFlow.emit(java.lang.Boolean.TRUE!!)
}
