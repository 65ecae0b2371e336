/*
 * Sends the current ringtone and the form's alarm on the shared flow that opens the ringtone page,
 * with the tapped view disabled meanwhile.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.view.View
import util.AppContextHolder
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.ui.adapters.entities.RingingTone

internal suspend fun AddAlarmFragment.openRingtonePage(v: View) {
    v.setEnabled(false)
    val tone = ringtone
    // With no ringtone set, nothing is emitted, but the view is still disabled and later
    // re-enabled.
    if (tone != null) {
        AlarmFragmentUtils.openRingtonePageFlow.emit(Pair<RingingTone, Alarm>(tone, buildAlarm()))
    }
    AppContextHolder.delay(300L)
    v.setEnabled(true)
}
