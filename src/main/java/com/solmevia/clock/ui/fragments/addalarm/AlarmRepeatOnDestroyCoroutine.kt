/*
 * Publishes repeatDays to selectedRepeatRule and emits nothing when repeatDays is null.
 */
package com.solmevia.clock.ui.fragments.addalarm

import com.solmevia.clock.common.alarm.AlarmFragmentUtils

internal suspend fun AlarmRepeatFragment.emitRepeatDays() {
    repeatDays?.let {
        AlarmFragmentUtils.selectedRepeatRule.emit(it)
    }
}
