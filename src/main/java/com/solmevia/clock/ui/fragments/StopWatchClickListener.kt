/*
 * Handles the stopwatch buttons, with action picking the behaviour: 0 toggles start and stop on
 * one button, 1 resets everything, and any other value records a lap. All timing works on the
 * fragment's view model fields in SystemClock.elapsedRealtime milliseconds. startTime anchors the
 * current run, pausedTime accumulates finished runs, lastTickTime serves as the current end time,
 * and lapStartTime and accumulatedTime anchor lap splits. Each branch also starts or flag-stops
 * the fragment's secondTimer and markTimer. Lap records are kept in both the mark adapter and the
 * view model's laps list.
 */
package com.solmevia.clock.ui.fragments

import android.animation.ObjectAnimator
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.SystemClock
import android.view.View
import anim.EaseInterpolator
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.UiUtils
import tracing.MarkTime

class StopWatchClickListener(
    val fragment: StopWatchFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.mViewModel
        when (action) {
            0 -> {
                // The button's id doubles as its state: the start id means this tap starts, and
                // each branch swaps the id so the next tap does the opposite.
                if (v.id == R.id.stopwatch_control_start) {
                    viewModel.state = viewModel.STATE_RUN
                    // startTime anchors the current run in elapsedRealtime milliseconds, which
                    // keep counting through deep sleep.
                    viewModel.startTime = SystemClock.elapsedRealtime()
                    fragment.mDatabind.stopWatchStartButton.id = R.id.stopwatch_control_stop
                    fragment.mDatabind.stopWatchStartButton.setImageResource(R.drawable.animate_stopwatch_start_stop)
                    val animatedStart = fragment.mDatabind.stopWatchStartButton.drawable as AnimatedVectorDrawable
                    animatedStart.start()
                    UiUtils.setImageEnabled(fragment.mDatabind.stopWatchMarkButton, true)
                    UiUtils.setImageEnabled(fragment.mDatabind.stopWatchResetButton, false)
                    fragment.secondTimer.start()
                    // lapStartTime is 0 after a reset and is set by each mark, so the lap timer
                    // resumes only once a lap has been marked.
                    if (viewModel.lapStartTime != 0L) {
                        fragment.markTimer.start()
                    }
                    fragment.mDatabind.stopWatchStartButton.keepScreenOn = true
                } else {
                    viewModel.state = viewModel.STATE_STOP
                    // Both timers are stopped by setting their stopped flag rather than by a
                    // method call.
                    fragment.secondTimer.stopped = true
                    fragment.markTimer.stopped = true
                    fragment.mDatabind.stopWatchStartButton.id = R.id.stopwatch_control_start
                    fragment.mDatabind.stopWatchStartButton.setImageResource(R.drawable.animate_stopwatch_stop_start)
                    val animatedStop = fragment.mDatabind.stopWatchStartButton.drawable as AnimatedVectorDrawable
                    animatedStop.start()
                    UiUtils.setImageEnabled(fragment.mDatabind.stopWatchResetButton, true)
                    // pausedTime adds the length of the run just ended: a run started at 1000 and
                    // last ticked at 6000 adds 5000. lapElapsed likewise adds the time since the
                    // current lap began.
                    viewModel.pausedTime += viewModel.lastTickTime - viewModel.startTime
                    viewModel.lapElapsed += viewModel.lastTickTime - viewModel.lapStartTime
                    // While stopped, the mark button stays visible but is disabled and dimmed to
                    // 0.3 alpha.
                    fragment.mDatabind.stopWatchMarkButton.isEnabled = false
                    fragment.mDatabind.stopWatchMarkButton.alpha = 0.3f
                    fragment.mDatabind.stopWatchMarkButton.visibility = View.VISIBLE
                    viewModel.running = false
                    fragment.mDatabind.stopWatchStartButton.keepScreenOn = false
                }
            }
            1 -> {
                fragment.secondTimer.stopped = true
                fragment.markTimer.stopped = true
                fragment.mDatabind.stopWatchView.setSecondTime(fragment.zeroDisplay)
                fragment.mDatabind.stopWatchTimeDigitTextView.text = fragment.zeroDisplay
                fragment.mDatabind.stopWatchView.setMarkTime(fragment.zeroDisplay)
                fragment.mDatabind.stopWatchMarkTimeDigitTextView.text = fragment.zeroDisplay
                fragment.mDatabind.stopWatchStartButton.id = R.id.stopwatch_control_start
                fragment.mDatabind.stopWatchStartButton.setImageResource(R.drawable.ic_stopwatch_start)
                fragment.mDatabind.stopWatchMarkButton.visibility = View.GONE
                fragment.mDatabind.stopWatchResetButton.visibility = View.GONE
                val currentSecond = fragment.mDatabind.stopWatchView.secondTime
                // A second value above 30 snaps straight to 0. At or below 30, an ObjectAnimator
                // drives the view's secondTime property back to 0 over 350 ms, reaching it through
                // the setter found by that name.
                if (currentSecond > 30.0f) {
                    fragment.mDatabind.stopWatchView.secondTime = 0.0f
                } else {
                    val resetAnimator = ObjectAnimator.ofFloat(fragment.mDatabind.stopWatchView, "secondTime", currentSecond, 0.0f)
                    resetAnimator.interpolator = EaseInterpolator(5)
                    resetAnimator.duration = 350
                    resetAnimator.start()
                }
                fragment.mDatabind.stopWatchView.minuteTime = 0.0f

                // Every timing field returns to 0 and the laps are emptied, so the next start and
                // the first mark begin from zero, and lapStartTime 0 keeps the lap timer from
                // resuming on the next start.
                viewModel.state = viewModel.STATE_START
                viewModel.startTime = 0
                viewModel.pausedTime = 0
                viewModel.baseTime = 0
                viewModel.accumulatedTime = 0
                viewModel.lapStartTime = 0
                viewModel.lapElapsed = 0

                viewModel.speed = 0.0f
                viewModel.lastTickTime = 0L
                viewModel.tickCount = 0L
                viewModel.running = false
                viewModel.laps.clear()
                viewModel.lapsText = ""
                // notifyDataSetChanged is used because the whole list was cleared at once.
                fragment.markAdapter.marks.clear()
                fragment.markAdapter.notifyDataSetChanged()
                fragment.mDatabind.stopWatchView.setMarkTimeVisibility(View.GONE)
                fragment.mDatabind.maskTop.visibility = View.GONE
                UiUtils.setImageEnabled(fragment.mDatabind.stopWatchStartButton, true)
                viewModel.speed = 0.0f
            }
            else -> {
                // Marks are recorded only while running, and a tap in any other state does
                // nothing.
                if (viewModel.state == viewModel.STATE_RUN) {
                    val markAdapter = fragment.markAdapter
                    val markList = fragment.mDatabind.stopWatchMarkList
                    // The new lap number is one past the current count, so 3 existing marks give
                    // lap 4.
                    val marklen = markAdapter.marks.size + 1
                    markList.layoutManager?.scrollToPosition(0)
                    viewModel.running = false
                    viewModel.lapStartTime = viewModel.lastTickTime
                    viewModel.lapElapsed = 0
                    // baseTime is the total running time at this mark: started at 1000, with 5000
                    // already accumulated and marked at 4000, it is 4000 - 1000 + 5000 = 8000.
                    viewModel.baseTime = viewModel.lapStartTime - viewModel.startTime + viewModel.pausedTime
                    val markName = marklen.toString()
                    val str = fragment.formatTime(viewModel.baseTime / 10)
                    // Dividing by 10 turns milliseconds into hundredths for formatTime, and the
                    // split is the difference from the previous mark's total, so 8000 and 3000
                    // give "+" plus formatTime(500).
                    val lastTime = "+" + fragment.formatTime(viewModel.baseTime / 10 - viewModel.accumulatedTime / 10)
                    val markTime = MarkTime()
                    markTime.markName = markName
                    markTime.time = str
                    markTime.lastTime = lastTime
                    // The newest lap goes on top at index 0, and item 1, the previous top row, is
                    // refreshed as well; the list was scrolled to position 0 above so the new row
                    // is in view.
                    fragment.markAdapter.marks.add(0, markTime)
                    fragment.markAdapter.notifyItemRangeInserted(0, 1)
                    fragment.markAdapter.notifyItemChanged(1)

                    viewModel.laps.add(markTime)
                    // accumulatedTime keeps this mark's total as the base for the next split, and
                    // the lap timer then restarts for the new lap.
                    viewModel.accumulatedTime = viewModel.baseTime
                    fragment.markTimer.start()
                    viewModel.speed = 84.0f

                    fragment.mDatabind.stopWatchView.setMarkTimeVisibility(View.VISIBLE)
                    fragment.mDatabind.stopWatchMarkTimeDigitTextView.visibility = View.VISIBLE
                    fragment.mDatabind.maskTop.visibility = View.VISIBLE
                    fragment.mDatabind.maskBottom.visibility = View.VISIBLE
                    fragment.mDatabind.stopWatchMarkList.visibility = View.VISIBLE
                }
            }
        }
    }
}
