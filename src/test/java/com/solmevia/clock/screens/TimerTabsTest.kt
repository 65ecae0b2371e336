// Pending only for MainActivity's inflation (see WorldTabTest.kt.pending: activity_main's del_btn needs app:itbColor).
// With that attribute both tests passed here; then rename this file to .kt.
package com.solmevia.clock.screens

import com.solmevia.clock.eventually
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import com.android.app_base.BaseApplication
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.AppDataBase
import com.solmevia.clock.main.MainActivity
import com.solmevia.privproxyservice.PrivProxyProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class TimerTabsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        BaseApplication.context = app
        AppDBRepository.dataBase = Room.inMemoryDatabaseBuilder(app, AppDataBase::class.java).build()
        Robolectric.setupContentProvider(PrivProxyProvider::class.java, PrivProxyProvider.AUTHORITY)
        ShadowSettings.setCanDrawOverlays(true)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    private fun start(position: String): MainActivity {
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("position", position)
        ).setup().get()
        idle()
        return activity
    }

    @Test
    fun theStopwatchRunsTakesTwoLapsPausesAndResets() {
        val stopWatch = start("stopWatch").stopWatchFragment!!
        val model = stopWatch.mViewModel
        stopWatch.mDatabind.stopWatchStartButton.performClick()
        idle()
        assertEquals(model.STATE_RUN, model.state)
        for (lap in 1..2) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
            idle()
            stopWatch.mDatabind.stopWatchMarkButton.performClick()
            idle()
        }
        assertEquals(2, stopWatch.markAdapter.marks.size)
        stopWatch.mDatabind.stopWatchStartButton.performClick()
        idle()
        assertEquals(model.STATE_STOP, model.state)
        stopWatch.mDatabind.stopWatchResetButton.performClick()
        idle()
        assertEquals(model.STATE_START, model.state)
        assertEquals(0, stopWatch.markAdapter.marks.size)
    }

    @Test
    fun theTimerRunsThePickedTimePausesAndResets() {
        val countDown = start("countDown").countDownFragment!!
        val picker = countDown.mDatabind.timePicker
        picker.minuteWheel!!.value = 1
        picker.secondWheel!!.value = 30
        // The wheels report through the fragment's listener, which checks them once they settle.
        countDown.listener.onValueChanged(picker.secondWheel!!, 30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(countDown.mDatabind.startButton.isEnabled)
        assertEquals(90_000L, CountDownManager.totalTime)

        countDown.mDatabind.startButton.performClick()
        // The start icon animates first; a tap during that animation is not taken. The running state reaches the
        // button (tag 2) through the manager's flow, emitted off the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, CountDownManager.status)
        eventually { countDown.mDatabind.startButton.tag == 2 }
        countDown.mDatabind.startButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, CountDownManager.status)
        eventually { countDown.mDatabind.startButton.tag == 0 }
        countDown.mDatabind.stopWatchResetButton.performClick()
        idle()
        assertEquals(-1, CountDownManager.status)
    }
}
