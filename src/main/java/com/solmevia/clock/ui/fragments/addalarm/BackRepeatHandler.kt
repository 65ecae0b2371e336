package com.solmevia.clock.ui.fragments.addalarm

import com.solmevia.clock.common.alarm.AlarmRepeat
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.ui.adapters.entities.RingingTone
import app.log.Logger

internal suspend fun AddAlarmFragment.applyBackRepeat(t: AlarmRepeat?) {
    Logger.debug("AddAlarmFragment", "backRepeat: $t")
    // A null rule changes nothing, including the ringtone row.
    if (t == null) return
    repeatDays.repeatMask = t.repeatMask
    mDatabind.repeatValueTv.text = repeatDays.describeRepeat(mActivity.getApplicationContext())
    // The last ringtone from alarmEvents is also reapplied, so both rows stay in step.
    val tone = AlarmFragmentUtils.alarmEvents.value as RingingTone?
    if (tone != null) {
        ringtone = tone
        mDatabind.ringingValueTv.text = tone.resolveName()
    }
}
