package com.solmevia.clock.ui.fragments.addalarm

import com.solmevia.clock.common.alarm.AlarmFragmentUtils

internal suspend fun AddAlarmFragment.emitAlarmEnabled() {
    // Always emits true; alarmFlow never receives false from here.
    AlarmFragmentUtils.alarmFlow.emit(java.lang.Boolean.TRUE!!)
}
