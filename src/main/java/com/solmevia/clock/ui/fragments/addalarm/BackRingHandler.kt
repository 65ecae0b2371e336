/*
 * Applies a ringtone returned from the ringtone page: it sets the fragment's ringtone field and
 * its row label, then copies the latest shared repeat rule into repeatDays.
 */
package com.solmevia.clock.ui.fragments.addalarm

import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.alarm.AlarmRepeat
import com.solmevia.clock.ui.adapters.entities.RingingTone
import app.log.Logger

internal suspend fun AddAlarmFragment.applyBackRing(tone: RingingTone?) {
    Logger.debug("AddAlarmFragment", "backRing:$tone")
    // Null means no ringtone came back, so neither row changes.
    if (tone == null) return
    ringtone = tone
    mDatabind.ringingValueTv.text = tone.resolveName()
    // Like applyBackRepeat, the latest rule from selectedRepeatRule is reapplied as well.
    val rule = AlarmFragmentUtils.selectedRepeatRule.value as AlarmRepeat?
    if (rule != null) {
        repeatDays.repeatMask = rule.repeatMask
        mDatabind.repeatValueTv.text = repeatDays.describeRepeat(mActivity.getApplicationContext())
    }
}
