/*
 * Sends the current repeat rule and the form's alarm on the shared flow that opens the repeat
 * page.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.view.View
import util.AppContextHolder
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.alarm.AlarmRepeat
import com.solmevia.clock.database.models.Alarm

internal suspend fun AddAlarmFragment.openRepeatPage(v: View) {
    v.setEnabled(false)
    AlarmFragmentUtils.openRepeatPageFlow.emit(Pair<AlarmRepeat, Alarm>(repeatDays, buildAlarm()))
    // The view is re-enabled only after this 300 ms delay returns, so taps in between are ignored.
    AppContextHolder.delay(300L)
    v.setEnabled(true)
}
