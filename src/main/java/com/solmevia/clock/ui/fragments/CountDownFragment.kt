/*
 * Runs the countdown timer screen by keeping the time picker in step with the shared
 * CountDownManager state and toggling the start button, reset button, picker and countdown views.
 * initView disables both buttons and wires the picker and countdown listeners. initData reconciles
 * the total time between the manager and the picker, then resumes, pauses or defers setup
 * according to the manager's status. initListener wires the button clicks and starts collecting
 * countdown state in the lifecycle scope. onResume and onPause turn keep-screen-on on or off from
 * the current status.
 */
package com.solmevia.clock.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.PostedTask
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.ViewCallbackAdapter
import com.android.app_base.ui.BaseVMFragment
import com.android.app_base.ui.BaseViewModel
import com.solmevia.clock.R
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.databinding.FragmentCountDownBinding
import com.solmevia.clock.ui.views.StartResetAnimator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.listeners.ClickDispatcher
import app.log.Logger
import app.picker.ValueChangeListener

/**
 * 倒计时页面
 */
class CountDownFragment : BaseVMFragment<BaseViewModel, FragmentCountDownBinding>() {
    val backPressedCallback = PostedTask(14, this)

    var listener: ValueChangeListener = ViewCallbackAdapter(6, this)

    /**
     * INVISIBLE rather than GONE keeps the reset button's layout space while it is hidden, and
     * disabling it stops clicks while it is hidden.
     */
    fun setResetButtonState(enabled: Boolean) {
        mDatabind.stopWatchResetButton.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        mDatabind.stopWatchResetButton.isEnabled = enabled
    }

    fun setStartButtonState(enabled: Boolean) {
        mDatabind.startButton.isEnabled = enabled
        UiUtils.setDimmedAlpha(mDatabind.startButton, enabled)
    }

    fun resetControls() {
        setStartButtonState(true)
        setResetButtonState(true)
        StartResetAnimator.animateSlideBack(mDatabind.stopWatchResetButton, true)
        StartResetAnimator.animateSlideBack(mDatabind.startButton, false)
    }

    /**
     * Exactly one of the two views is shown: true shows the countdown and false shows the picker.
     */
    fun toggleTimePicker(showCountDown: Boolean) {
        mDatabind.timePicker.visibility = if (showCountDown) View.GONE else View.VISIBLE
        mDatabind.countDown.visibility = if (showCountDown) View.VISIBLE else View.GONE
    }

    override fun initData(bundle: Bundle?) {
        // The manager's total takes precedence: a stored total is loaded into the picker,
        // otherwise a non-zero picker value becomes the total, and with neither, status -1 sends
        // the when below into its else branch.
        if (CountDownManager.totalTime > 0L) {
            mDatabind.timePicker.initData(CountDownManager.totalTime)
        } else if (mDatabind.timePicker.getMillisecond() > 0L) {
            CountDownManager.totalTime = mDatabind.timePicker.getMillisecond()
        } else {
            CountDownManager.status = -1
        }

        // Status 0 recomputes the remaining time and restarts the countdown, and status 2
        // recomputes it and pauses; each does so only while some time remains.
        when (CountDownManager.status) {
            0 -> {
                CountDownManager.updateRemainOnPause()
                if (CountDownManager.remainTime > 0L) {
                    CountDownManager.startCountDown()
                }
            }
            2 -> {
                CountDownManager.updateRemainOnResume()
                if (CountDownManager.remainTime > 0L) {
                    CountDownManager.pauseCountDown()
                }
            }
            else -> {
                setResetButtonState(false)
                // Any other status hides the reset button and runs countDownInitData after 100 ms
                // on the lifecycle scope, so it is cancelled if the lifecycle is destroyed first.
                lifecycleScope.launch {
                    delay(100)
                    countDownInitData()
                }
            }
        }
        Logger.debug("CountDownFragment", "init:${CountDownManager.status},${CountDownManager.totalTime},${CountDownManager.remainTime}")
    }

    override fun initListener() {
        mDatabind.startButton.tag = 0
        mDatabind.startButton.setOnClickListener(ClickDispatcher(6, this))
        mDatabind.stopWatchResetButton.setOnClickListener(ModeClickListener(0))

        // Collection runs in the fragment's lifecycle scope and stops when that lifecycle is
        // destroyed.
        lifecycleScope.launch {
            collectCountDownState(this@CountDownFragment)
        }
    }

    override fun initView() {
        mDatabind.titleBar.apply {
            UiUtils.initTitleBar(this, getString(R.string.timer))
        }

        // Both buttons start disabled, and the start button also gets the dimmed alpha from
        // UiUtils.
        setResetButtonState(false)
        setStartButtonState(false)
        mDatabind.timePicker.mOnScrollListener = listener
        mDatabind.countDown.onCountDownEndListener = CountDownInitViewAction
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("CountDownFragment", "onPause")
        mDatabind.countDown.keepScreenOn = false
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("CountDownFragment", "onResume")
        val timePicker = mDatabind.timePicker
        // Each wheel is invalidated so it redraws on return, and the ?. calls skip any wheel that
        // is null.
        timePicker.hourWheel?.invalidate()
        timePicker.minuteWheel?.invalidate()
        timePicker.secondWheel?.invalidate()
        // The screen stays on only while status is 0, the status for which initData restarts the
        // countdown, and onPause always clears it.
        mDatabind.countDown.keepScreenOn = CountDownManager.status == 0
        mDatabind.titleBar.setNavigationVisible(false)
    }
}
