/*
 * Runs MainActivity's stopwatch and timer tabs under Robolectric on a fixed 360x640 dp screen.
 * Views are tapped through the window's touch dispatch rather than performClick, so whatever lies
 * on top at that point takes the tap. Each test starts with an empty in-memory database, a
 * registered PrivProxyProvider and overlay permission granted, then opens the activity on the tab
 * named by the "position" extra. Timer tests set the picker wheels and call the fragment's
 * listener by hand. They then drive CountDownManager's shared state and read it back from the
 * manager, the data store and the start button's tag. Time moves through ShadowSystemClock and
 * looper idling.
 */
package com.solmevia.clock.screens

import com.solmevia.clock.eventually
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.room.Room
import com.android.app_base.BaseApplication
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.AppDataBase
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.ui.fragments.CountDownFragment
import com.solmevia.privproxyservice.PrivProxyProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSystemClock

/**
 * The fixed screen size keeps every tapped view inside the window, which tap checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TimerTabsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        BaseApplication.context = app
        AppDBRepository.dataBase = Room.inMemoryDatabaseBuilder(app, AppDataBase::class.java).build()
        Robolectric.setupContentProvider(PrivProxyProvider::class.java, PrivProxyProvider.AUTHORITY)
        // Makes Settings.canDrawOverlays report true for the app.
        ShadowSettings.setCanDrawOverlays(true)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Touches the screen at the middle of where [view] is drawn (wholly on screen); whatever lies on top there gets the tap. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val root = view.rootView
        // A point outside the window cannot reach the view, so the test fails early with "off
        // screen".
        assertTrue("off screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height)
        // For example, a view at (100, 200) sized 80x40 is touched at (140, 220).
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN and UP share one timestamp, so the pair arrives as one quick tap at the same
            // point.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
    }

    private fun start(position: String): MainActivity {
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("position", position)
        ).setup().get()
        idle()
        return activity
    }

    /** Opens the timer tab and turns its wheels to 1:30. */
    private fun pickOneMinuteThirty(): CountDownFragment {
        val countDown = start("countDown").countDownFragment!!
        val picker = countDown.mDatabind.timePicker
        // One minute and 30 seconds is the 90_000 ms that the timer test checks in
        // CountDownManager.totalTime.
        picker.minuteWheel!!.value = 1
        picker.secondWheel!!.value = 30
        // The wheels report through the fragment's listener, which checks them once they settle.
        countDown.listener.onValueChanged(picker.secondWheel!!, 30)
        // 300 ms covers the picker's settle check, which a later test times at 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return countDown
    }

    @Test
    fun theStopwatchRunsTakesTwoLapsPausesAndResets() {
        val stopWatch = start("stopWatch").stopWatchFragment!!
        val model = stopWatch.mViewModel
        tap(stopWatch.mDatabind.stopWatchStartButton)
        idle()
        assertEquals(model.STATE_RUN, model.state)
        for (lap in 1..2) {
            // Each lap moves the clock 1.5 s forward, so time passes between marks as it would on
            // a device.
            ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
            idle()
            tap(stopWatch.mDatabind.stopWatchMarkButton)
            idle()
        }
        // Two mark taps give two laps, and the reset below must clear them along with the state.
        assertEquals(2, stopWatch.markAdapter.marks.size)
        tap(stopWatch.mDatabind.stopWatchStartButton)
        idle()
        assertEquals(model.STATE_STOP, model.state)
        tap(stopWatch.mDatabind.stopWatchResetButton)
        idle()
        assertEquals(model.STATE_START, model.state)
        assertEquals(0, stopWatch.markAdapter.marks.size)
    }

    @Test
    fun afterABackgroundTripTheRunningStopwatchKeepsResetOffAndAPauseIsStoredOnDestroy() {
        val controller = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("position", "stopWatch")
        ).setup()
        idle()
        val stopWatch = controller.get().stopWatchFragment!!
        tap(stopWatch.mDatabind.stopWatchStartButton)
        idle()
        // Pausing, stopping, saving state and coming back copies a trip to the background while
        // the stopwatch is still running.
        controller.pause().stop().saveInstanceState(Bundle()).start().resume()
        idle()
        // While the stopwatch runs, reset must stay disabled after the return too.
        assertFalse(stopWatch.mDatabind.stopWatchResetButton.isEnabled)
        tap(stopWatch.mDatabind.stopWatchStartButton)
        idle()
        controller.pause().stop().destroy()
        // After the pause tap, destroying the activity must leave the stopped state stored under
        // "mStopWatchState".
        assertEquals(stopWatch.mViewModel.STATE_STOP, DataStoreUtil.getStopWatchStore().getData("mStopWatchState", ""))
    }

    @Test
    fun theTimerRunsThePickedTimePausesAndResets() {
        val countDown = pickOneMinuteThirty()
        assertTrue(countDown.mDatabind.startButton.isEnabled)
        // The wheels read 1:30, which is 90 s, or 90_000 ms.
        assertEquals(90_000L, CountDownManager.totalTime)

        tap(countDown.mDatabind.startButton)
        // The start icon animates first; a tap during that animation is not taken. The running state reaches the
        // button (tag 2) through the manager's flow, emitted off the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, CountDownManager.status)
        eventually { countDown.mDatabind.startButton.tag == 2 }
        tap(countDown.mDatabind.startButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A second tap, once the icon has settled, moves status to 2 and the tag to 0. The reset
        // tap after that must give status -1.
        assertEquals(2, CountDownManager.status)
        eventually { countDown.mDatabind.startButton.tag == 0 }
        tap(countDown.mDatabind.stopWatchResetButton)
        idle()
        assertEquals(-1, CountDownManager.status)
    }

    @Test
    fun aWheelChangeJustBeforeStartDoesNotStopTheStartedTimer() {
        val countDown = pickOneMinuteThirty()
        val picker = countDown.mDatabind.timePicker
        // The minute wheel moves and Start is tapped before the picker's 100 ms check has run.
        picker.minuteWheel!!.value = 2
        countDown.listener.onValueChanged(picker.minuteWheel!!, 2)
        tap(countDown.mDatabind.startButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The start must win over the pending wheel check, so both the manager's status and the
        // stored "key_countdown_status" read 0.
        assertEquals(0, CountDownManager.status)
        assertEquals(0, DataStoreUtil.countdownStore.value.getData("key_countdown_status", -1))
        // Lets the running (2) and stopped (0) states reach the button, so no emit is left pending for the next test.
        eventually { countDown.mDatabind.startButton.tag == 2 }
        // Stops the timer directly so the shared CountDownManager is left stopped for later tests.
        CountDownManager.stopCountDown(true)
        eventually { countDown.mDatabind.startButton.tag == 0 }
    }

    @Test
    fun theLaunchIntentsPendingIntentIsSentOnceNotAgainOnRecreation() {
        val action = "com.solmevia.clock.test.PENDENT"
        // A broadcast PendingIntent with its own action, so its sends can be counted apart from
        // any other broadcast.
        val pending = PendingIntent.getBroadcast(app, 0, Intent(action).setPackage(app.packageName), PendingIntent.FLAG_IMMUTABLE)
        val controller = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("position", "countDown").putExtra("pendent_intent", pending)
        ).setup()
        idle()
        // Recreation keeps the same launch intent with its extra, yet the count of sends must stay
        // at one.
        controller.recreate()
        idle()
        assertEquals(1, shadowOf(app).broadcastIntents.count { it.action == action })
    }
}
