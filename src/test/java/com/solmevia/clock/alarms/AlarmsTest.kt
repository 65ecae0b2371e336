/*
 * Tests alarm storage and scheduling against an in-memory database that is reset before each test.
 * The cases cover read order, AlarmManager entries and the proxy's power-off time, next-ring times
 * across weekdays and a summer-time start, snooze, the 400-alarm cap and dropping duplicates. The
 * managers answer asynchronously. await blocks on a single callback, and eventually polls while
 * running the main looper.
 */
package com.solmevia.clock.alarms

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.await
import com.solmevia.clock.freshAlarmData
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.eventually
import com.solmevia.privproxyservice.PrivProxyProvider
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This scope is handed to the manager calls that take one. Its work runs on IO threads, so
     * results are waited for through callbacks.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private lateinit var proxy: PrivProxyProvider

    @Before
    fun freshDatabase() {
        // The proxy is kept so tests can read the power-off time it was given.
        proxy = freshAlarmData(app)
    }

    /**
     * By default the helper builds a disabled alarm with no repeat days (days = 0).
     */
    private fun alarm(hour: Int, minutes: Int, label: String, days: Int = 0, enabled: Boolean = false) =
        Alarm(isEnabled = enabled, hour = hour, minutes = minutes, daysOfWeekValue = days, time = 0L, label = label)

    /**
     * Reads every stored row through the manager's callback and returns a copy of the list.
     */
    private fun stored(): List<Alarm> = await<List<Alarm>> { done -> AlarmDBManager.getAllAlarms { _, list -> done(ArrayList(list)) } }

    @Test
    fun addedAlarmsAreReadBackByTimeOfDay() {
        // The second alarm is earlier in the day although it is added later. Both the cache and
        // the stored rows list it first, so both are ordered by hour and minute. addAlarm answers
        // 0 on success.
        assertEquals(0, await<Int> { AlarmDBManager.addAlarm(alarm(9, 30, "late"), it) })
        assertEquals(0, await<Int> { AlarmDBManager.addAlarm(alarm(7, 15, "early"), it) })
        assertEquals(listOf("early", "late"), AlarmDBManager.getAlarms().map { it.label })
        val alarms = stored()
        assertEquals(listOf("early", "late"), alarms.map { it.label })
        assertEquals(listOf(7, 9), alarms.map { it.hour })
        assertTrue(alarms.all { it.id != null })
    }

    @Test
    fun switchingAnAlarmOffCancelsItsAlarmManagerEntry() {
        val am = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val now = Calendar.getInstance().apply { add(Calendar.MINUTE, 30) }
        // The alarm is set 30 minutes ahead with all seven day bits (127) and is enabled, so its
        // next ring is about 30 minutes away.
        val alarm = alarm(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), "work", days = 127, enabled = true)
        AlarmsManager.addAlarm(null, alarm, app)
        eventually { am.scheduledAlarms.size == 1 }
        val scheduled = am.scheduledAlarms.single()
        // The entry fires at exactly getNextAlarmTime. Its PendingIntent carries the alert action
        // and the alarm itself as a parcel under "sky_alarm_key".
        assertEquals(AlarmsManager.getNextAlarmTime(alarm), scheduled.triggerAtTime)
        val fired = shadowOf(scheduled.operation).savedIntent
        assertEquals("com.solmevia.clock.action.ALARM_ALERT", fired.action)
        assertEquals(alarm.id, (fired.getParcelableExtra("sky_alarm_key", Alarm::class.java))!!.id)
        // The power-off time given to the proxy follows the armed alarm. It drops back to 0 once
        // nothing is armed.
        eventually { proxy.powerOffTime == scheduled.triggerAtTime }

        alarm.isEnabled = false
        AlarmsManager.updateAlarmEnable(scope, app, alarm, null)
        eventually { am.scheduledAlarms.isEmpty() }
        eventually { proxy.powerOffTime == 0L }
        // The disabled state is written to the database, not only to the cached object.
        assertFalse(stored().single().isEnabled)
    }

    @Test
    fun aWeeklyAlarmWhoseDayHasPassedRingsNextWeek() {
        val passed = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        // Only yesterday's weekday is set: the next time is six days on, at the alarm's time.
        val yesterdayBit = 1 shl ((passed.get(Calendar.DAY_OF_WEEK) + 4) % 7)
        val weekly = alarm(passed.get(Calendar.HOUR_OF_DAY), passed.get(Calendar.MINUTE), "weekly", days = yesterdayBit)
        val next = Calendar.getInstance().apply { timeInMillis = AlarmsManager.getNextAlarmTime(weekly) }
        // Seconds and milliseconds are zeroed because the alarm rings on the minute. For example,
        // if passed is a Tuesday at 08:14:37, the bit is Monday's and the ring falls on the next
        // Monday at 08:14:00.
        val expected = (passed.clone() as Calendar).apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0); add(Calendar.DAY_OF_YEAR, 6) }
        assertEquals(expected.timeInMillis, next.timeInMillis)

    }

    @Test
    fun aWeeklyAlarmAcrossADaylightSavingStartKeepsItsHour() {
        val saved = TimeZone.getDefault()
        try {
            // Summer time starts tomorrow at 02:00; the alarm's only day is the day after tomorrow.
            val tomorrow = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { add(Calendar.DAY_OF_YEAR, 1) }
            val month = tomorrow.get(Calendar.MONTH)
            // Summer time starts on tomorrow's month and day at 2 h and ends on the 1st of the
            // month six months later, also at 2 h. % 12 wraps the end month, so a September start
            // (8) ends in March (2).
            TimeZone.setDefault(SimpleTimeZone(0, "SummerTomorrow", month, tomorrow.get(Calendar.DAY_OF_MONTH), 0, 7_200_000, (month + 6) % 12, 1, 0, 7_200_000))
            // DAY_OF_WEEK % 7 picks the bit for two days on. A Monday (2) gives bit 2, Wednesday,
            // and a Saturday (7) gives bit 0, Monday.
            val inTwoDaysBit = 1 shl (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7)
            val next = Calendar.getInstance().apply { timeInMillis = AlarmsManager.getNextAlarmTime(alarm(9, 0, "dst", days = inTwoDaysBit)) }
            // Adding 48 hours of milliseconds across the one-hour jump would show 10:00, so the
            // hour must still read 9.
            assertEquals(9, next.get(Calendar.HOUR_OF_DAY))
        } finally {
            // Restores the default zone so later tests in the same JVM see the original one.
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun snoozeRingsAgainTenMinutesLater() {
        val alarm = alarm(6, 0, "snooze")
        await<Int> { AlarmDBManager.addAlarm(alarm, it) }
        val before = System.currentTimeMillis()
        AlarmsManager.snoozeAlarm(app, alarm)
        val after = System.currentTimeMillis()
        val snoozeAt = alarm.snoozetime!!
        assertEquals(0L, snoozeAt % 60_000)
        // The snooze is a whole minute that is more than 9 and at most 10 minutes after the call.
        // So a call at 06:00:30 can only snooze to 06:10:00.
        assertTrue(snoozeAt > before + 9 * 60_000 && snoozeAt <= after + 10 * 60_000)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification is posted under the alarm's id.
        eventually { notifications.getNotification(alarm.id!!) != null }
        val saved = stored().single()
        // The stored row is both snoozed and enabled, and it keeps the same snooze time.
        assertTrue(saved.isSnoozed && saved.isEnabled)
        assertEquals(snoozeAt, saved.snoozetime)
    }

    @Test
    fun atMostFourHundredAlarmsAreKept() {
        val start = Calendar.getInstance()
        // Builds 401 alarms at one-minute steps starting one minute ahead, labelled n0 to n400.
        val alarms = (0..400).map { i ->
            val at = (start.clone() as Calendar).apply { add(Calendar.MINUTE, i + 1) }
            alarm(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), "n$i")
        }
        assertEquals(0, await<Int> { AlarmDBManager.addAlarms(scope, alarms, it) })
        val labels = stored().map { it.label }
        // Only the first 400 are kept, so n400, the 401st, is dropped.
        assertEquals(400, labels.size)
        assertFalse("n400" in labels)
        // Full: nothing more is added.
        await<Int> { AlarmDBManager.addAlarms(scope, listOf(alarm(3, 3, "extra")), it) }
        assertEquals(400, stored().size)
    }

    @Test
    fun anAlarmWithTheSameSettingsIsDropped() {
        val first = alarm(8, 0, "same")
        await<Int> { AlarmDBManager.addAlarm(first, it) }
        // The copy with a null id repeats the stored alarm's time and label, and it is dropped.
        // "other" shares the time but not the label, and it is kept, so the label is part of what
        // counts as the same settings.
        await<Int> { AlarmDBManager.addAlarms(scope, listOf(first.copy(id = null), alarm(8, 0, "other")), it) }
        assertEquals(setOf("same", "other"), stored().map { it.label }.toSet())
        assertEquals(2, stored().size)
    }
}
