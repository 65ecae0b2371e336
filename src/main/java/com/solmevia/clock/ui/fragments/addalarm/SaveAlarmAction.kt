package com.solmevia.clock.ui.fragments.addalarm

import app.clock.helpers.AlarmClockHelper
import android.text.TextUtils
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.alarm.AlarmsManager

internal suspend fun AddAlarmFragment.saveAlarm() {
    // With no existing alarm, the built alarm is added as a new one.
    if (alarm == null) {
        buildAlarm().setSilent(TextUtils.equals(buildAlarm().getAlertname(), "silent"))
        val listeners = AlarmsManager.onAlarmChangedListeners
        val applicationContext = mActivity.getApplicationContext()
        AlarmsManager.addAlarm(null, buildAlarm(), applicationContext)
    } else {
        // When editing, the existing alarm object is kept and the picker time and form fields are
        // copied into it.
        val newAlarm = AlarmClockHelper.createAlarmAt(mDatabind.timePicker.getMillisecond())
        val mAlarm = alarm
        if (mAlarm != null) {
            mAlarm.setTime(newAlarm.getTime())
            mAlarm.setHour(newAlarm.getHour())
            mAlarm.setMinutes(newAlarm.getMinutes())
            val current = buildAlarm()
            mAlarm.setAlertname(current.getAlertname())
            // repeatMask is copied only when the existing alarm has daysOfWeek.
            mAlarm.daysOfWeek?.let {
                it.repeatMask = current.daysOfWeek.repeatMask
            }
            mAlarm.setDaysOfWeekValue(current.getDaysOfWeekValue())
            mAlarm.setLabel(current.getLabel())
            mAlarm.setVibrate(current.isVibrate())
            // Silent is derived from the alert name being "silent".
            mAlarm.setSilent(TextUtils.equals(current.getAlertname(), "silent"))
            AlarmFragmentUtils.countdownFlow.emit(mAlarm)
        }
    }
    val context = context
    if (context != null) {
        // The toast is built from buildAlarm() in both branches.
        AlarmClockHelper.showTimeRemainingToast(context, buildAlarm())
    }
    emitAlarmEnabled()
}
