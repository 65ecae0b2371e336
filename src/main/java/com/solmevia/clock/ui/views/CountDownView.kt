/*
 * Shows a running countdown as a progress ring, a remaining-time label and the clock time at which
 * the countdown ends. loadData stores the total and remaining time, then either wires the
 * CountDownTimer2 callbacks and restarts its inner tick timer, or stops it. Each tick clamps the
 * remaining time and calls updateDisplay, which redraws all three views. The child views come from
 * the layout added in onFinishInflate and are looked up lazily, so none may be touched before
 * inflation. Detaching stops the ticks and drops every callback.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.CountDownTimer2
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.ui.views.utils.CountdownTickTimer
import app.clock.helpers.AlarmClockHelper
import app.log.Logger
import java.util.Locale

class CountDownView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val mProgressView: SkyRoundCircleProgressView by lazy { findViewById(R.id.count_down_progress_view) }

    private val mCountDownTimeView: TextView by lazy { findViewById(R.id.count_down_time) }

    private val mTargetTimeView: TextView by lazy { findViewById(R.id.target_time) }
    private val mTargetTimeIcon: TextView by lazy { findViewById(R.id.target_icon) }

    // 倒计时总时间（毫秒）
    var mCountDownTimeMill = 0L

    // 剩余倒计时时间结束时间（毫秒）
    var mRemainingTimeMill = 0L

    var onCountDownEndListener: (() -> Unit)? = null

    private val mCountDownTimer : CountDownTimer2 by lazy { CountDownTimer2() }

    fun loadData(remainingTimeMills:Long, totalTimeMills:Long, isRunning:Boolean) {
        // The end-time label and icon are dimmed here and undimmed only by stopCountDown, which
        // the else branch calls, so a paused countdown shows them undimmed.
        UiUtils.setDimmedAlpha(mTargetTimeView, true)
        UiUtils.setDimmedAlpha(mTargetTimeIcon, true)

        mCountDownTimeMill = totalTimeMills
        mRemainingTimeMill = remainingTimeMills

        // 处理倒计时逻辑
        if (isRunning) {
            val timer = mCountDownTimer
            val millis = mRemainingTimeMill
            // On finish the remaining time is zeroed before the end listener runs, and each tick
            // clamps negative values to zero.
            timer.onFinish = {
                mRemainingTimeMill = 0
                onCountDownEndListener?.invoke()
            }
            timer.onTick = {
                mRemainingTimeMill = if (it < 0L) 0 else it
                updateDisplay()
            }
            System.currentTimeMillis()
            timer.millisInFuture = millis
            // stop any running round, replace the tick timer and start it again
            val secondTimer = timer.secondTimer
            // The old tick timer is cancelled and replaced by one for the new remaining time, so
            // calling loadData again restarts counting rather than adding a second timer.
            secondTimer.isStopped = true
            secondTimer.timer?.cancel()
            secondTimer.timer?.cancel()
            secondTimer.timer = CountdownTickTimer(secondTimer, millis, secondTimer.interval)
            // Because isStopped was set just above, this branch clears it and starts the new
            // timer.
            if (secondTimer.isStopped) {
                secondTimer.isStopped = false
                secondTimer.timer?.start()
                Logger.debug(secondTimer.tag, "start")
            } else {
                Logger.debug(secondTimer.tag, "in start status")
            }
        } else {
            stopCountDown()
        }

        Logger.debug(TAG, "loadData:$isRunning,$remainingTimeMills,$totalTimeMills")
        updateDisplay()
    }

    /**
     * Only the inner tick timer is cancelled; the stored times and callbacks stay as they are.
     */
    fun stopCountDown() {
        val timer = mCountDownTimer
        System.currentTimeMillis()
        val secondTimer = timer.secondTimer
        secondTimer.isStopped = true
        secondTimer.timer?.cancel()
        UiUtils.setDimmedAlpha(mTargetTimeView, false)
        UiUtils.setDimmedAlpha(mTargetTimeIcon, false)
    }

    private fun updateDisplay() {
        // Ticks that arrive while the view is detached draw nothing and are not replayed later.
        if (!isAttachedToWindow){
            Logger.debug(TAG, "not attached to window,return")
            return
        }

        val currentMillis = System.currentTimeMillis()
        // The end time is now plus the remaining time: with 90,000 ms left at 10:00:00, the label
        // shows 10:01 in 24-hour mode.
        val dateMillis = currentMillis + mRemainingTimeMill
        val is24Hour = DateFormat.is24HourFormat(context)
        val time =
            if (is24Hour) {
                AlarmClockHelper.formatDateWithDefaults(dateMillis, "HH:mm")
            } else {
                AlarmClockHelper.formatDateWithDefaults(
                    dateMillis,
                    context.getString(R.string.hour12_minute_patten),
                    Locale.ENGLISH
                )
            }
        mTargetTimeView.text = time
        // The rounded value is stored back, so later draws start from it.
        mRemainingTimeMill = AlarmClockHelper.roundToSeconds(mRemainingTimeMill);
        // Progress is the remaining share of the total; for example, 30,000 of 60,000 ms gives
        // 0.5.
        mProgressView.progress = mRemainingTimeMill.toFloat() / mCountDownTimeMill
        val formatTime = AlarmClockHelper.formatCountdown(mRemainingTimeMill)
        val ss = SpannableString(formatTime)
        // Each colon gets its own TimeLabelStyle span, so a string like 01:02:03 gets spans at
        // indices 2 and 5, and the loop ends when indexOf returns -1.
        var before = 0
        val length = formatTime.length
        var index = formatTime.indexOf(":", before)
        while (before < length && index >= 0) {
            ss.setSpan(
                TextAppearanceSpan(context, R.style.TimeLabelStyle),
                index,
                index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            before = index + 1
            index = formatTime.indexOf(":", before)
        }
        mCountDownTimeView.text = ss
    }


    override fun onAttachedToWindow() {
        Logger.debug(TAG, "onAttachedToWindow: ")
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        Logger.debug(TAG, "onDetachedFromWindow: ")
        // loadData sets onTick and onFinish again, but the owner must set onCountDownEndListener
        // anew after the view is reattached.
        val timer = mCountDownTimer
        System.currentTimeMillis()
        val secondTimer = timer.secondTimer
        secondTimer.isStopped = true
        secondTimer.timer?.cancel()
        mCountDownTimer.onTick =  null
        mCountDownTimer.onFinish = null
        onCountDownEndListener = null
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Clipping is turned off so the inflated content may draw past this view's bounds and
        // padding.
        this.clipChildren = false
        this.clipToPadding = false
        val view = inflate(context, R.layout.layout_count_down_view, null)
        addView(view)
    }

    companion object{
        private const val TAG = "CountDownView"
    }
}
