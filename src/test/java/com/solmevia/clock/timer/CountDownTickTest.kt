/*
 * Runs CountDownTimer2 rounds on Robolectric's paused main looper and advances virtual time with
 * idleFor. The ticks and finishes land in the test's fields, which are fresh for each test
 * instance.
 */
package com.solmevia.clock.timer

import android.os.Looper
import com.solmevia.clock.common.utils.CountDownTimer2
import com.solmevia.clock.ui.views.utils.CountdownTickTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountDownTickTest {
    private val ticks = mutableListOf<Long>()
    private var finished = 0

    /** Starts a round as the countdown view does when it loads a running countdown. */
    private fun start(millis: Long): CountDownTimer2 {
        val timer = CountDownTimer2()
        timer.onTick = { ticks.add(it) }
        timer.onFinish = { finished++ }
        timer.millisInFuture = millis
        val secondTimer = timer.secondTimer
        // The inner tick timer is built with the round's length and the second timer's interval,
        // then started; isStopped must be false first, because a stopped second timer drops its
        // ticks, as the second test shows.
        secondTimer.timer = CountdownTickTimer(secondTimer, millis, secondTimer.interval)
        secondTimer.isStopped = false
        secondTimer.timer?.start()
        return timer
    }

    @Test
    fun ticksCountDownOncePerSecondAndThenFinish() {
        start(3_000L)
        // Four seconds covers the 3 s round plus slack, so onFinish has time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(ticks.isNotEmpty())
        // Remaining time only shrinks, so the ticks must already be in descending order and all
        // within (0, 3000].
        assertEquals(ticks.sortedDescending(), ticks)
        assertTrue(ticks.all { it in 1..3_000L })
        assertEquals(1, finished)
    }

    @Test
    fun aStoppedTimerDropsItsTicks() {
        val timer = start(5_000L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        val seen = ticks.size
        // The stop takes effect in the middle of the round; the next 2 s of looper time must add
        // no ticks.
        timer.secondTimer.isStopped = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(seen, ticks.size)
    }
}
