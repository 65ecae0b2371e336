/*
 * Follows a stored alarm from its firing through the receiver and the ringing service.
 * AlarmReceiver either starts AlarmAlertService or reschedules the alarm. The service opens the
 * full-screen activity under a locked keyguard and vibrates, the overlay manager replaces an alarm
 * it is showing, and ClockInitReceiver re-arms alarms and resets timer and stopwatch state on
 * boot. Alarms are stored through AlarmDBManager and passed in intents under "sky_alarm_key". The
 * shadowed AlarmManager and Application record what was scheduled and started.
 */
package com.solmevia.clock.ringing

import android.app.AlarmManager
import android.app.KeyguardManager
import android.content.Intent
import android.os.SystemClock
import android.os.Vibrator
import com.solmevia.clock.await
import com.solmevia.clock.freshAlarmData
import com.solmevia.clock.common.alarm.AlarmAlertHolder
import com.solmevia.clock.common.alarm.AlarmAlertWindowManager
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.eventually
import com.solmevia.clock.receivers.AlarmReceiver
import com.solmevia.clock.receivers.ClockInitReceiver
import com.solmevia.clock.services.AlarmAlertService
import com.solmevia.clock.ui.activities.AlarmAlertFullScreenActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmRingingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the AlarmManager; its scheduledAlarms list is where the tests read what the app
     * set.
     */
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun freshDatabase() {
        // the framework's clock (DateUtils.isToday) reads the same time as the app's
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        freshAlarmData(app)
    }

    /** A stored alarm as its scheduled intent carries it when it fires: time is the time it was set for. */
    private fun storedAlarm(days: Int, time: Long): Alarm {
        // Hour and minute are taken from time in the default time zone, so the stored alarm agrees
        // with the instant passed in.
        val at = Calendar.getInstance().apply { timeInMillis = time }
        val alarm = Alarm(isEnabled = true, hour = at.get(Calendar.HOUR_OF_DAY), minutes = at.get(Calendar.MINUTE),
            daysOfWeekValue = days, time = time, label = "wake")
        // addAlarm's callback must report 0 here; any other value fails the test before anything
        // is fired.
        assertEquals(0, await<Int> { AlarmDBManager.addAlarm(alarm, it) })
        // time is written back after the add, so the returned alarm carries the instant passed in
        // whatever addAlarm did with the field.
        return alarm.apply { this.time = time }
    }

    /**
     * Calls onReceive directly with the same action and extra key the ringing service's intents
     * use in these tests, so no delivery by the system is involved.
     */
    private fun fire(alarm: Alarm) =
        AlarmReceiver().onReceive(app, Intent("com.solmevia.clock.action.ALARM_ALERT").putExtra("sky_alarm_key", alarm))

    /**
     * Copies the list out of the callback and requires exactly one stored alarm before reading its
     * switch.
     */
    private fun storedEnabled() =
        await<List<Alarm>> { done -> AlarmDBManager.getAllAlarms { _, list -> done(ArrayList(list)) } }.single().isEnabled

    @Test
    fun aDueOneShotAlarmRingsAndIsSwitchedOff() {
        // Days 0 with a time of now gives a one-shot alarm that is due at the moment it is fired.
        val alarm = storedAlarm(0, System.currentTimeMillis())
        fire(alarm)
        val started = shadowOf(app).nextStartedService
        assertEquals("com.solmevia.clock.action.ALARM_ALERT", started.action)
        assertEquals(alarm.id, started.getParcelableExtra("sky_alarm_key", Alarm::class.java)!!.id)
        // The switch-off is written through the store's callbacks, so it is waited for with
        // eventually rather than read at once.
        eventually { !storedEnabled() }
    }

    @Test
    fun underTheLockScreenTheRingingAlarmOpensTheFullScreenAlert() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val alarm = storedAlarm(0, System.currentTimeMillis())
        val ring = Intent("com.solmevia.clock.action.ALARM_ALERT").putExtra("sky_alarm_key", alarm)
        // startCommand(0, 1) passes flags 0 and start id 1 to the service's onStartCommand.
        Robolectric.buildService(AlarmAlertService::class.java, ring).create().startCommand(0, 1)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AlarmAlertFullScreenActivity::class.java.name, opened.component!!.className)
        assertEquals(alarm.id, opened.getParcelableExtra("sky_alarm_key", Alarm::class.java)!!.id)
    }

    @Test
    fun aRingingAlarmWithVibrationOnKeepsVibrating() {
        // isVibrate is set only on the returned object, after it was stored, so the service sees
        // vibration on through the copy in the intent.
        val alarm = storedAlarm(0, System.currentTimeMillis()).apply { isVibrate = true }
        val ring = Intent("com.solmevia.clock.action.ALARM_ALERT").putExtra("sky_alarm_key", alarm)
        Robolectric.buildService(AlarmAlertService::class.java, ring).create().startCommand(0, 1)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        AlarmAlertHolder.instance.hideView(false) // the shared overlay is not left up for other tests
    }

    @Test
    fun anOverlayShownAgainAfterANightModeSwitchReplacesTheOldOneAndStops() {
        val overlay = AlarmAlertWindowManager()
        overlay.showAlarm(storedAlarm(0, System.currentTimeMillis()))
        // The night qualifier changes the configuration between the two showAlarm calls on the
        // same manager.
        RuntimeEnvironment.setQualifiers("+night")
        val second = storedAlarm(0, System.currentTimeMillis() + 60_000L)
        overlay.showAlarm(second)
        // mAlarm and mShowing are read directly to see which alarm the manager holds and whether
        // it still shows.
        assertEquals(second, overlay.mAlarm)
        overlay.stopAlarm()
        assertFalse(overlay.mShowing)
    }

    @Test
    fun aLateRepeatingAlarmMovesToItsNextDayWithoutRinging() {
        // The time is fifteen seconds in the past and the days value is nonzero, so the alarm
        // arrives late and repeats.
        val alarm = storedAlarm(127, System.currentTimeMillis() - 15_000L)
        fire(alarm)
        // No service was started, so nothing rang.
        assertNull(shadowOf(app).nextStartedService)
        eventually { alarmManager.scheduledAlarms.size == 1 }
        // The single scheduled trigger must equal the app's own next-time calculation for this
        // alarm.
        assertEquals(AlarmsManager.getNextAlarmTime(alarm), alarmManager.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun aBootReArmsTheAlarmsAndClearsTheTimer() {
        // An alarm an hour ahead, which must be scheduled again after the boot.
        storedAlarm(127, System.currentTimeMillis() + 3_600_000L)
        // A timer with status 2 and 30 000 ms left is saved, and the stopwatch is marked "RUN", so
        // the boot has state to clear.
        CountDownManager.status = 2
        CountDownManager.remainTime = 30_000L
        CountDownManager.saveState()
        DataStoreUtil.getStopWatchStore().putData("mStopWatchState", "RUN")
        // LOCKED_BOOT_COMPLETED is the broadcast sent after a boot, before the user first unlocks.
        ClockInitReceiver().onReceive(app, Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        eventually { alarmManager.scheduledAlarms.size == 1 }
        assertEquals(-1, CountDownManager.status)
        // Reading with a default of -1 passes when the saved remaining time was removed or set to
        // -1.
        assertEquals(-1L, DataStoreUtil.countdownStore.value.getData("key_countdown_remain_time", -1L))
        assertEquals("START", DataStoreUtil.getStopWatchStore().getData("mStopWatchState", ""))
        assertFalse(alarmManager.scheduledAlarms.isEmpty())
    }
}
