/*
 * Applies a repeat rule returned from the repeat page: it sets the fragment's repeatDays mask and
 * the repeat row text, then writes the shared ringtone choice back as well.
 */
package com.solmevia.clock.ui.fragments.addalarm

import com.solmevia.clock.common.alarm.AlarmRepeat
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.ui.adapters.entities.RingingTone
import app.log.Logger

internal suspend fun AddAlarmFragment.applyBackRepeat(rule: AlarmRepeat?) {
    Logger.debug("AddAlarmFragment", "backRepeat: $rule")
    // A null rule leaves the form untouched, including the ringtone row.
    if (rule == null) return
    repeatDays.repeatMask = rule.repeatMask
    mDatabind.repeatValueTv.text = repeatDays.describeRepeat(mActivity.getApplicationContext())
    // The last ringtone from selectedRingtone is also reapplied, so both rows stay in step.
    val tone = AlarmFragmentUtils.selectedRingtone.value as RingingTone?
    if (tone != null) {
        ringtone = tone
        mDatabind.ringingValueTv.text = tone.resolveName()
    }
}
