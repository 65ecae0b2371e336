/*
 * Drives the clock's remote alarm and timer API the way another app would. Each ClockRemoteManager
 * call goes through the ClocklibProvider that setUp creates, and the test checks three things: the
 * answers, the stored alarms and the alarms handed to the shadowed AlarmManager. setUp has to run
 * in this order: alarm data is reset, exact alarms are allowed, SkyRanger's cached application and
 * channels are dropped, and only then is the provider created under the authority the client
 * addresses. Each callback-style call is turned into a plain return value with await.
 */
package com.solmevia.clock.ipc

import android.app.AlarmManager
import com.solmevia.clock.await
import com.solmevia.clock.freshAlarmData
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.eventually
import com.solmevia.clock.remotelib.ClocklibProvider
import com.solmevia.skyclocklib.api.AlarmIpcData
import com.solmevia.skyclocklib.api.AlarmIpcDataV2
import com.solmevia.skyclocklib.api.CountDownIpcData
import com.solmevia.skyclocklib.ipc.ClockRemoteManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class ClockLibServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshAlarmData(app)
        // Makes the shadow report that exact alarms may be scheduled, so the clock's scheduling
        // code has that answer when an alarm is switched on.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        resetSkyRanger()
        Robolectric.buildContentProvider(ClocklibProvider::class.java).create("com.solmevia.clock.clocklib")
    }

    /**
     * Fetches every alarm in its V2 form. If the call answers null, the !! fails the test at this
     * point rather than later.
     */
    private fun listed(): List<AlarmIpcDataV2> = await<List<AlarmIpcDataV2>?> { ClockRemoteManager.getAllAlarmsV2(it) }!!

    @Test
    fun anotherAppAddsListsSwitchesAndDeletesAnAlarm() {
        val scheduled = shadowOf(app.getSystemService(AlarmManager::class.java))
        // addAlarm answers with a flag and a list, and the list is kept only when the flag is
        // true. A refused add therefore ends in the !!, and single() demands exactly one added
        // alarm.
        val added = await<List<AlarmIpcData>?> { done ->
            ClockRemoteManager.addAlarm(AlarmIpcData(true, 7, 30, 127, 0L, "work")) { ok, list -> done(list.takeIf { ok }) }
        }!!.single()
        val id = added.id!!
        val alarm = listed().single()
        // Comparing the four fields as one list gives a single assertion whose message shows all
        // of them when any one differs.
        assertEquals(listOf(id, 7, 30, "work"), listOf(alarm.id, alarm.hour, alarm.minutes, alarm.label))
        // The repeat days travel in the extra bundle under KEY_DAYS_OF_WEEK_STRING, not as a field
        // of their own.
        assertNotNull(alarm.extra!!.getString(AlarmIpcDataV2.KEY_DAYS_OF_WEEK_STRING))
        eventually { scheduled.scheduledAlarms.size == 1 }

        // Each call below comes as after a cold start of the clock's process: no alarm is held in memory.
        AlarmDBManager.getAlarms().clear()
        assertTrue(await { ClockRemoteManager.enableAlarm(id, false, it) })
        eventually { scheduled.scheduledAlarms.isEmpty() }
        assertFalse(listed().single().enabled)
        AlarmDBManager.getAlarms().clear()
        assertTrue(await { ClockRemoteManager.enableAlarm(id, true, it) })
        eventually { scheduled.scheduledAlarms.size == 1 }

        AlarmDBManager.getAlarms().clear()
        assertTrue(await { ClockRemoteManager.deleteAlarm(id, it) })
        assertTrue(listed().isEmpty())
        // An id that is no longer there is refused.
        assertFalse(await { ClockRemoteManager.deleteAlarm(id, it) })
    }

    @Test
    fun anotherAppReadsTheTimerInTheCodesOfCountDownIpcData() {
        // Each read is a separate remote call, so each assertion sees the state right after the
        // CountDownManager call before it: 1 after starting, 2 after pausing, 0 after stopping.
        fun status() = await<CountDownIpcData> { ClockRemoteManager.getCountDownStatus(it) }.status
        // Total and remaining time are both set before startCountDown, so the timer starts with
        // its full 60 000 ms.
        CountDownManager.totalTime = 60_000L
        CountDownManager.remainTime = 60_000L
        CountDownManager.startCountDown()
        assertEquals(1, status())
        CountDownManager.pauseCountDown()
        assertEquals(2, status())
        CountDownManager.stopCountDown(true)
        assertEquals(0, status())
    }
}
