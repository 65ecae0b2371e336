/*
 * Drives the shared CountDownManager through a full start, pause, resume and stop cycle under
 * Robolectric. It checks the exact alarm, the notification and the stored status that each step
 * leaves behind, then feeds AlarmReceiver a due intent, a repeated one and a stale one.
 * CountDownManager's fields (totalTime, remainTime, isStarted) are static state that both tests
 * share, so each test sets the fields it depends on before calling in. Alarms and notifications
 * are read through shadows of the services taken from BaseApplication.context.
 */
package com.solmevia.clock.timer

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.SystemClock
import com.android.app_base.BaseApplication
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.receivers.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class CountDownManagerTest {
    /**
     * The Robolectric application serves as the receiver's context, and its shadow records each
     * service that the receiver starts.
     */
    private val app = RuntimeEnvironment.getApplication()
    // the timer posts through the app's context (device-protected storage)
    private val alarms = shadowOf(BaseApplication.context.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(BaseApplication.context.getSystemService(NotificationManager::class.java))

    @Test
    fun aOneMinuteTimerIsSetAtItsEndPausedResumedAndStopped() {
        // the manifest's USE_EXACT_ALARM grants exact alarms on a phone
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Total and remaining time are both set before the start; with 60 000 ms remaining, the
        // alarm is expected at now + 60 000 on the elapsed-realtime clock.
        CountDownManager.totalTime = 60_000L
        CountDownManager.remainTime = 60_000L
        // Robolectric's clock does not move unless the looper is idled, so the time read here
        // still equals the time the manager reads inside startCountDown.
        val now = SystemClock.elapsedRealtime()
        CountDownManager.startCountDown()
        // single() fails on zero alarms and on more than one, so this also checks that starting
        // schedules no duplicate.
        val scheduled = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, scheduled.type)
        assertEquals(now + 60_000L, scheduled.triggerAtTime)
        // The PendingIntent's saved intent is the broadcast that the alarm will deliver.
        val fired = shadowOf(scheduled.operation).savedIntent
        assertEquals("com.solmevia.clock.action.NOTIFY_ALERT", fired.action)
        assertEquals(AlarmReceiver::class.java.name, fired.component!!.className)
        assertNotNull(notifications.getNotification(-10004))

        // Because no time has passed, pausing keeps the full 60 000 ms, stores status 2 and
        // cancels the alarm.
        CountDownManager.pauseCountDown()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(2, DataStoreUtil.countdownStore.value.getData("key_countdown_status", -1))
        assertEquals(60_000L, DataStoreUtil.countdownStore.value.getData("key_countdown_remain_time", -1L))

        // Resuming from the paused state schedules exactly one alarm again.
        CountDownManager.startCountDown()
        assertEquals(1, alarms.scheduledAlarms.size)

        // Stopping cancels the alarm and removes the notification, and the stored status then
        // reads -1, the same value as the default passed to getData.
        CountDownManager.stopCountDown(true)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertNull(notifications.getNotification(-10004))
        assertEquals(-1, DataStoreUtil.countdownStore.value.getData("key_countdown_status", -1))
    }

    @Test
    fun theTimersAlarmStartsTheAlertOnceAndAStaleOneNotAtAll() {
        val stamp = SystemClock.elapsedRealtime()
        // isStarted is cleared so the receiver acts on the first delivery.
        CountDownManager.isStarted.set(false)
        val due = Intent("com.solmevia.clock.action.NOTIFY_ALERT").putExtra("sky_countdown_time_key", stamp)
        AlarmReceiver().onReceive(app, due)
        assertEquals("com.solmevia.clock.action.NOTIFY_ALERT", shadowOf(app).nextStartedService.action)
        // isStarted is not cleared between the two deliveries, so a repeat of the same intent
        // starts nothing (nextStartedService consumes the queued start, so null means no new one).
        AlarmReceiver().onReceive(app, due)
        assertNull(shadowOf(app).nextStartedService)

        CountDownManager.isStarted.set(false)
        // A stamp 11 000 ms older than now counts as stale, so nothing starts even with isStarted
        // cleared; Intent(due) copies the action and then overrides the extra.
        AlarmReceiver().onReceive(app, Intent(due).putExtra("sky_countdown_time_key", stamp - 11_000L))
        assertNull(shadowOf(app).nextStartedService)
    }
}
