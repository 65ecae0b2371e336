/*
 * Saves the form. A new alarm is added through AlarmsManager, while an existing alarm has its
 * fields overwritten from the form and is emitted on editedAlarmSavedFlow. Both paths then show a
 * time-remaining toast and request navigation back.
 */
package com.solmevia.clock.ui.fragments.addalarm

import app.clock.helpers.AlarmClockHelper
import android.text.TextUtils
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.alarm.AlarmsManager

internal suspend fun AddAlarmFragment.saveAlarm() {
    if (alarm == null) {
        buildAlarm().isSilent = TextUtils.equals(buildAlarm().alertname, "silent")
        val listeners = AlarmsManager.onAlarmChangedListeners
        val applicationContext = mActivity.getApplicationContext()
        AlarmsManager.addAlarm(null, buildAlarm(), applicationContext)
    } else {
        // Time, hour and minutes come from an alarm built at the picker's time, and the other
        // fields are copied from buildAlarm().
        val newAlarm = AlarmClockHelper.createAlarmAt(mDatabind.timePicker.millisecond)
        val mAlarm = alarm
        if (mAlarm != null) {
            mAlarm.time = newAlarm.time
            mAlarm.hour = newAlarm.hour
            mAlarm.minutes = newAlarm.minutes
            val current = buildAlarm()
            mAlarm.alertname = current.alertname
            // A null daysOfWeek stays null, and only an existing one gets the new mask.
            mAlarm.daysOfWeek?.let {
                it.repeatMask = current.daysOfWeek.repeatMask
            }
            mAlarm.daysOfWeekValue = current.daysOfWeekValue
            mAlarm.label = current.label
            mAlarm.isVibrate = current.isVibrate
            mAlarm.isSilent = TextUtils.equals(current.alertname, "silent")
            AlarmFragmentUtils.editedAlarmSavedFlow.emit(mAlarm)
        }
    }
    val context = context
    // The toast is skipped when the fragment has no context.
    if (context != null) {
        AlarmClockHelper.showTimeRemainingToast(context, buildAlarm())
    }
    requestNavigateBack()
}
