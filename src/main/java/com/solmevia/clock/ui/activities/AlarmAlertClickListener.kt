/*
 * Handles taps on the full-screen alert's buttons: an mType of SNOOZE snoozes, and any other value
 * dismisses. Each path finishes the activity first and then branches on mActivity.alarm. A
 * non-null alarm goes to AlarmsManager, while a null one is treated as a CountDownManager alert.
 * Cancelling notifications, and clearing AppContextHolder.currentAlarm on dismiss, happen only
 * when AppPlatformUtils.isSysUiFeatureEnabled() returns true.
 */
package com.solmevia.clock.ui.activities

import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import android.view.View
import util.AppContextHolder
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.AppPlatformUtils
import app.parcel.setAlarmKilledState

class AlarmAlertClickListener(private val mActivity: AlarmAlertFullScreenActivity, private val mType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mType) {
            // Snooze clicked.
            SNOOZE -> {
                mActivity.finish()
                mActivity.run {
                    val alarm = mActivity.alarm
                    if (alarm != null) {
                        AlarmsManager.snoozeAlarm(mActivity, alarm)
                    } else {
                        // Snoozing a countdown alert stops the countdown and broadcasts the kill,
                        // rather than scheduling anything for later.
                        CountDownManager.stopCountDown(true)
                        val applicationContext = mActivity.applicationContext
                        CountDownManager.sendKillBroadcast(applicationContext)
                        if (AppPlatformUtils.isSysUiFeatureEnabled()) {
                            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            notificationManager.cancel(-10005)
                        }
                    }
                }
            }
            else -> {
                mActivity.finish()
                mActivity.alarm?.let {
                    AlarmsManager.killAlarm(
                        AppContextHolder.resolve(
                            AppContextHolder.current()
                        ), mActivity, it
                    )
                    it.setAlarmKilledState("1")
                    if (AppPlatformUtils.isSysUiFeatureEnabled()) {
                        val applicationContext = mActivity.applicationContext
                            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(-10001)
                        // currentAlarm is cleared only when the feature check passes; otherwise it
                        // keeps referring to the killed alarm.
                        AppContextHolder.currentAlarm = null
                    }
                } ?: run {
                    val applicationContext = mActivity.applicationContext
                    CountDownManager.sendKillBroadcast(applicationContext)
                    // Dismissing a countdown alert restarts it from its full length. The start
                    // point becomes the current elapsedRealtime, which wall-clock changes do not
                    // affect, and remainTime is reset: a totalTime of 300000 gives a remainTime of
                    // 300000 again before startCountDown runs.
                    CountDownManager.timeStamp = SystemClock.elapsedRealtime()
                    CountDownManager.remainTime = CountDownManager.totalTime
                    CountDownManager.startCountDown()
                    if (AppPlatformUtils.isSysUiFeatureEnabled()) {
                        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(-10005)
                    }
                }
            }
        }
    }

    companion object {
        const val SNOOZE = 0
    }
}
