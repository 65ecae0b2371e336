/*
 * Shows a stopwatch with a running total and a lap timer, keeping its state in a key-value store
 * so it survives the fragment being destroyed. initView reads each stored value into the view
 * model, rebuilds the lap list from JSON, wires the list, buttons and scroll listeners, then sets
 * the buttons and digits for the restored state, starting the timers if it was running. Two
 * SecondTimer callbacks redraw the total and lap digits from view-model timestamps. formatTime
 * turns hundredths of a second into text and also leaves the seconds and minutes in secondTime and
 * minuteTime for the dial. onPause and onResume stop and restart the timers and the dial's tick
 * flow, onSaveInstanceState writes the state back, and onDestroy writes it again only when no save
 * has happened since the view was set up or last resumed.
 */
package com.solmevia.clock.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.app_base.ui.BaseVMFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.PagerSnapHelper
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.databinding.FragmentStopWatchBinding
import com.solmevia.clock.ui.adapters.StopWatchMarkAdapter
import com.solmevia.clock.ui.views.utils.SecondTimer
import com.solmevia.clock.viewmodels.StopWatchViewModel
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import app.log.Logger
import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import tracing.MarkTime

class StopWatchFragment : BaseVMFragment<StopWatchViewModel, FragmentStopWatchBinding>() {

    /**
     * Vertical scroll offset of animateScrollView, captured in onPause.
     */
    var scrollPosition = 0
    /**
     * Seconds and minutes of the last string built by formatTime. Each call overwrites them, and
     * callers copy them onto the dial right after, so formatTime must run before they are read.
     */
    private var secondTime = 0.0f
    private var minuteTime = 0.0f
    /**
     * True once onSaveInstanceState has written the store. initView and onResume clear it so
     * onDestroy can tell whether it needs to save.
     */
    private var isStateSaved = false

    /**
     * Returned by formatTime for negative input.
     */
    val zeroDisplay = "00:00.00"
    /**
     * Returned by formatTime once the input reaches its upper bound.
     */
    private val maxDisplay = "99:59:59.99"
    @JvmField
    val overscrollFactor = 1.5f

    /**
     * Read on first access. If the fragment has no context at that moment, the value stays 0f for
     * the fragment's life, because lazy caches it.
     */
    val digitTranslation by lazy {
        context?.resources?.getDimension(R.dimen.stop_watch_digit_top) ?: 0f
    }

    /**
     * Drives the total display. Elapsed time is this tick minus startTime plus pausedTime, the
     * time counted before the last stop. The sum is divided by 10 because formatTime counts 100
     * units per second, so a total of 61500 gives 6150, shown as 01:01.50.
     */
    val secondTimer: SecondTimer =
        SecondTimer { millis ->
            mViewModel.lastTickTime = millis

            mDatabind.stopWatchTimeDigitTextView.text =
                formatTime(
                    (mViewModel.lastTickTime - mViewModel.startTime + mViewModel.pausedTime) / 10
                )
            // Uses the secondTime left by the formatTime call just above. The same elapsed value
            // is formatted again for the dial, so the minuteTime copied afterwards matches it.
            mDatabind.stopWatchView.secondTime = secondTime
            mDatabind.stopWatchView.setSecondTime(
                formatTime(
                    (mViewModel.lastTickTime - mViewModel.startTime + mViewModel.pausedTime) / 10
                )
            )
            mDatabind.stopWatchView.minuteTime = minuteTime
        }

    /**
     * Drives the lap display. It measures from lastTickTime, the total timer's latest tick, not
     * from its own millis, which it only stores in tickCount.
     */
    val markTimer: SecondTimer =
        SecondTimer { millis ->
            mViewModel.tickCount = millis
            // On the first tick after running was false, the lap is anchored at the current
            // total-timer tick, so the lap display starts at lapElapsed and counts up from there.
            if (!mViewModel.running) {
                mViewModel.lapStartTime = mViewModel.lastTickTime
                mViewModel.running = true
            }
            // Lap time is lastTickTime minus lapStartTime plus lapElapsed, divided by 10 into
            // hundredths. For example, a 2500 gap with lapElapsed 0 shows 00:02.50.
            mDatabind.stopWatchView.setMarkTime(
                formatTime(
                    (mViewModel.lastTickTime - mViewModel.lapStartTime + mViewModel.lapElapsed) / 10
                )
            )
            mDatabind.stopWatchMarkTimeDigitTextView.text =
                formatTime(
                    (mViewModel.lastTickTime - mViewModel.lapStartTime + mViewModel.lapElapsed) / 10
                )
        }

    /**
     * Built on first use, which is the lap restore in initView.
     */
    val markAdapter: StopWatchMarkAdapter by lazy {
        StopWatchMarkAdapter(mActivity)
    }

    private val startButtonTouchListener: View.OnTouchListener = ScaleTouchListener(0)

    override fun initView() {
        UiUtils.initTitleBar(mDatabind.titleBar, getString(R.string.stopwatch))

        // Reset so a save made before this view was created doesn't stop onDestroy from saving.
        isStateSaved = false
        // The keys read here are written under the same names in onSaveInstanceState and
        // onDestroy. They differ from the view-model field names, so renaming one means changing
        // it everywhere the key appears.
        mViewModel.state = DataStoreUtil.getStopWatchStore().getData(
            "mStopWatchState",
            mViewModel.STATE_START
        )
        mViewModel.startTime =
            DataStoreUtil.getStopWatchStore().getData("startTime", 0L)
        mViewModel.pausedTime =
            DataStoreUtil.getStopWatchStore().getData("stopTime", 0L)
        mViewModel.baseTime =
            DataStoreUtil.getStopWatchStore().getData(
                "newMarkTime",
                0L
            )
        mViewModel.accumulatedTime = DataStoreUtil.getStopWatchStore().getData(
            "lastMarkTime", 0L
        )
        mViewModel.lapStartTime =
            DataStoreUtil.getStopWatchStore().getData(
                "showMarkTime",
                0L
            )
        mViewModel.lapElapsed =
            DataStoreUtil.getStopWatchStore().getData(
                "stopMarkTime",
                0L
            )
        mViewModel.lastTickTime =
            DataStoreUtil.getStopWatchStore().getData(
                "secondTimerTime",
                0L
            )
        mViewModel.tickCount =
            DataStoreUtil.getStopWatchStore().getData(
                "markTimerTime",
                0L
            )
        mViewModel.lapsText =
            DataStoreUtil.getStopWatchStore().getData(
                "markDataJSON",
                ""
            )
        // speed is stored under translationY. A nonzero value is what makes the lap digits visible
        // on restore below.
        mViewModel.speed =
            DataStoreUtil.getStopWatchStore().getData(
                "translationY",
                0f
            )
        mViewModel.running =
            DataStoreUtil.getStopWatchStore().getData(
                "isInitShowMarkTime",
                false
            )
        Logger.debug(TAG, "initData: ${mViewModel.lapsText}")
        // TypeToken captures the generic list type so Gson builds MarkTime elements rather than
        // maps.
        val listType: Type = object : TypeToken<List<MarkTime?>?>() {}.type
        // An empty or malformed string makes Gson return null or throw, and the !! turns null into
        // an exception. Both cases end in the catch, with an empty list and no adapter rows.
        try {
            mViewModel.laps = Gson().fromJson<List<MarkTime>>(mViewModel.lapsText, listType)!!
            for (i in mViewModel.laps) {
                // Each lap is inserted at index 0, so the adapter holds the laps in reverse order
                // of laps, newest first.
                markAdapter.marks.add(0, i)
            }
        } catch (e: Exception) {
            mViewModel.laps =
                ArrayList()
        }

        mDatabind.stopWatchMarkList.layoutManager = LinearLayoutManager(context)
        mDatabind.stopWatchMarkList.adapter = markAdapter
        // Lengthens the insert animation to 350 ms.
        mDatabind.stopWatchMarkList.itemAnimator =
            DefaultItemAnimator().apply {
                addDuration = 350
            }
        val itemHeight = resources.getDimension(R.dimen.stop_watch_item_height)
        val itemMargin = resources.getDimension(R.dimen.stop_watch_item_bottom_margin)
        // One row's height plus its bottom margin, handed to the scroll state listener as its
        // threshold.
        val topMaskThreshold = itemHeight + itemMargin
        // Used as a threshold by both the over-scroll listener and the scroll-view listener below.
        val bottomMaskThreshold =
            resources.getDimension(R.dimen.clock_view_offset_y)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mDatabind.stopWatchMarkList)
        mDatabind.stopWatchMarkList.addOnScrollListener(
            StopWatchScrollStateListener(this, topMaskThreshold)
        )

        // The start button's id is set per state: start here, switched to stop below when the
        // stopwatch is restored running.
        mDatabind.stopWatchStartButton.id = R.id.stopwatch_control_start
        mDatabind.stopWatchStartButton.setOnTouchListener(startButtonTouchListener)
        // Each button gets its own StopWatchClickListener instance, created with 0, 1 and 2.
        mDatabind.stopWatchStartButton.setOnClickListener(StopWatchClickListener(this, 0))
        mDatabind.stopWatchResetButton.setOnClickListener(StopWatchClickListener(this, 1))
        mDatabind.stopWatchMarkButton.setOnClickListener(StopWatchClickListener(this, 2))

        // Restored running: the total timer always restarts. The lap timer restarts only if
        // lapStartTime is nonzero, which is the value markTimer sets when it anchors a lap.
        if (mViewModel.state == mViewModel.STATE_RUN) {
            if (mViewModel.speed != 0f) {
                mDatabind.stopWatchView.setMarkTimeVisibility(View.VISIBLE)
                mDatabind.stopWatchMarkTimeDigitTextView.visibility = View.VISIBLE
            }
            mDatabind.stopWatchStartButton.id = R.id.stopwatch_control_stop
            mDatabind.stopWatchStartButton.setImageResource(R.drawable.ic_stopwatch_stop) // 切换图标为停止
            UiUtils.setImageEnabled(mDatabind.stopWatchResetButton, false)
            UiUtils.setImageEnabled(mDatabind.stopWatchMarkButton, true)
            secondTimer.start()
            if (mViewModel.lapStartTime != 0L) {
                markTimer.start()
            }
        } else if (mViewModel.state == mViewModel.STATE_STOP) {
            if (mViewModel.speed != 0f) {
                mDatabind.stopWatchView.setMarkTimeVisibility(View.VISIBLE)
                mDatabind.stopWatchMarkTimeDigitTextView.visibility = View.VISIBLE
            }
            mDatabind.stopWatchStartButton.id = R.id.stopwatch_control_start
            UiUtils.setImageEnabled(mDatabind.stopWatchResetButton, true)
            UiUtils.setImageEnabled(mDatabind.stopWatchMarkButton, false)
            mDatabind.stopWatchView.setSecondTime(formatTime(mViewModel.pausedTime / 10))
            mDatabind.stopWatchTimeDigitTextView.text = formatTime(mViewModel.pausedTime / 10)
            // formatTime above has just set secondTime and minuteTime from pausedTime, so the dial
            // gets the stopped values.
            mDatabind.stopWatchView.secondTime = secondTime
            mDatabind.stopWatchView.minuteTime = minuteTime
            mDatabind.stopWatchView.setMarkTime(formatTime(mViewModel.lapElapsed / 10))
            mDatabind.stopWatchMarkTimeDigitTextView.text =
                formatTime(mViewModel.lapElapsed / 10)
        } else {
            mDatabind.stopWatchResetButton.visibility = View.GONE
            mDatabind.stopWatchMarkButton.visibility = View.GONE
        }
        // The masks over the list edges appear only when restored laps exist.
        if (mViewModel.laps.size > 0) {
            mDatabind.maskTop.visibility = View.VISIBLE
            mDatabind.maskBottom.visibility = View.VISIBLE
        }

        // Smallest height the digit area may shrink to, its top offset minus its own height.
        // MinHeightRunnable applies it.
        val digitMinHeight =
            resources.getDimension(R.dimen.stop_watch_digit_top) - resources.getDimension(R.dimen.stop_watch_digit_height)
        val overScrollLayout = mDatabind.overScrollLayout
        overScrollLayout.addOverScrollListener(
            ScrollOffsetListener(
                this,
                bottomMaskThreshold,
                0
            )
        )
        // post defers the runnable until after initView returns, on the UI thread.
        overScrollLayout.post(MinHeightRunnable(digitMinHeight, overScrollLayout, this, 0))

        // Dimensions that drive how the digits move and scale as animateScrollView scrolls.
        val animatorTranslation: Float =
            resources.getDimension(R.dimen.stop_watch_animator_translation)
        val digitAnimatorStart: Float =
            resources.getDimension(R.dimen.stop_watch_digit_animator_start)
        val digitTransparentHeight: Float =
            resources.getDimension(R.dimen.stop_watch_digit_transparent_height)
        val animatorScale: Float = resources.getDimension(R.dimen.stop_watch_animator_scale)
        val digitContentMarginTop = resources.getDimension(R.dimen.stop_watch_digit_content_margin_top)
        mDatabind.animateScrollView.setOnScrollChangeListener(
            StopWatchScrollListener(
                this,
                animatorTranslation,
                bottomMaskThreshold,
                animatorScale,
                digitContentMarginTop,
                digitAnimatorStart,
                digitTransparentHeight
            )
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
    }


    /**
     * Turns a count of hundredths of a second into mm:ss.hh, or h:mm:ss.hh from one hour on, and
     * stores the seconds and minutes in secondTime and minuteTime. When it returns zeroDisplay or
     * maxDisplay it leaves those fields unchanged, so the dial keeps its previous values.
     */
    fun formatTime(time: Long): String {
        if (time < 0) {
            return zeroDisplay
        }
        if (time >= 35999999) {
            return maxDisplay
        }
        var enoughTime = time
        var second = 0
        var minute = 0
        var hour = 0
        // The loop peels off one second per 100 units. Once fewer than 100 remain, it carries 60
        // seconds into a minute until seconds drop below 60, because that branch is tested before
        // the break. Example: 6150 gives 61 seconds with 50 left, then 1 minute 1 second, so
        // 01:01.50.
        while (true) {
            if (enoughTime >= 100) {
                enoughTime -= 100
                second++
            } else if (second >= 60) {
                second -= 60
                minute++
            } else if (enoughTime < 100) {
                break
            }
        }
        // Both parts are padded to two digits, since enoughTime is 0 to 99 and second is 0 to 59
        // at this point.
        var millisecond = enoughTime.toString() + ""
        var secondStr = second.toString() + ""
        if (millisecond.length == 1) {
            millisecond = "0$millisecond"
        }
        if (secondStr.length == 1) {
            secondStr = "0$secondStr"
        }
        // 360000 centiseconds is one hour. From there on, hours are split out of the minutes and
        // shown unpadded, for example 360000 gives "1:00:00.00".
        return if (time >= 360000) {
            // Below an hour, minutes are already under 60, so only this branch takes whole hours
            // out of the minutes.
            while (minute >= 60) {
                minute -= 60
                hour++
            }
            var minuteStr = minute.toString() + ""
            val hourStr = hour.toString() + ""
            if (minuteStr.length == 1) {
                minuteStr = "0$minuteStr"
            }
            // The dial values are parsed from the padded strings, so 01:01.50 gives secondTime 1.0
            // and minuteTime 1.0.
            secondTime = secondStr.toFloat()
            minuteTime = minuteStr.toFloat()
            millisecond.toFloat()
            hourStr + ":" + minuteStr + ":" + secondStr + "." + millisecond
        } else {
            var minuteStr = minute.toString() + ""
            if (minuteStr.length == 1) {
                minuteStr = "0$minuteStr"
            }
            secondTime = secondStr.toFloat()
            minuteTime = minuteStr.toFloat()
            millisecond.toFloat()
            minuteStr + ":" + secondStr + "." + millisecond
        }
    }

    companion object {
        private const val TAG = "StopWatchFragment"
        const val initialIndex = 0
    }

    override fun onPause() {
        // Sets the stopped flag on both timers only while the stopwatch runs.
        if (mViewModel.state == mViewModel.STATE_RUN) {
            secondTimer.stopped = true
            markTimer.stopped = true
        }
        mDatabind.stopWatchStartButton.keepScreenOn = false
        super.onPause()
        // Pauses the dial's own timer. onResume relaunches its tick flow only when it finds that
        // timer paused.
        val sky = mDatabind.stopWatchView.timer
        if (sky != null) {
            sky.isPaused = true
        }

        // Records the scroll offset when the fragment pauses.
        scrollPosition = mDatabind.animateScrollView.scrollY
    }
    override fun onResume() {
        // Cleared because any state written before pausing may now go stale, so onDestroy must
        // save again unless another save follows.
        isStateSaved = false
        // Both timers restart here while running, unlike initView, which skips markTimer when no
        // lap is anchored.
        if (mViewModel.state == mViewModel.STATE_RUN) {
            secondTimer.start()
            markTimer.start()
            mDatabind.stopWatchStartButton.keepScreenOn = true
            UiUtils.setImageEnabled(mDatabind.stopWatchResetButton, false)
        }
        mDatabind.titleBar.updateState(false)
        super.onResume()
        val stopWatchView = mDatabind.stopWatchView
        Logger.info("SkyStopWatchView", "onResume")
        val timer = stopWatchView.timer
        // Restart the dial's tick flow if it was paused
        if (timer != null && timer.isPaused) {
            timer.isPaused = false
            // Each resume from pause collects the tick flow in a new scope on the Main dispatcher.
            timer.tickFlow.launchIn(CoroutineScope(Dispatchers.Main))
        }
        val stickyCl = mDatabind.stickyCl
        // Posted so the scroll to the top runs after the work already queued on the UI thread.
        stickyCl.post { mDatabind.animateScrollView.fullScroll(View.FOCUS_UP) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API requires registration before the fragment is started, hence
        // onCreate.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val result = it.data
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writes each field under the keys initView reads, then serialises laps to JSON so the
        // stored text matches the list, and finally marks the state as saved.
        DataStoreUtil.getStopWatchStore().putData("mStopWatchState", mViewModel.state)
        DataStoreUtil.getStopWatchStore().putData("startTime", mViewModel.startTime)
        DataStoreUtil.getStopWatchStore().putData("stopTime", mViewModel.pausedTime)
        DataStoreUtil.getStopWatchStore().putData("newMarkTime", mViewModel.baseTime)
        DataStoreUtil.getStopWatchStore().putData("lastMarkTime", mViewModel.accumulatedTime)
        DataStoreUtil.getStopWatchStore().putData("showMarkTime", mViewModel.lapStartTime)
        DataStoreUtil.getStopWatchStore().putData("stopMarkTime", mViewModel.lapElapsed)
        DataStoreUtil.getStopWatchStore().putData("secondTimerTime", mViewModel.lastTickTime)
        DataStoreUtil.getStopWatchStore().putData("markTimerTime", mViewModel.tickCount)
        DataStoreUtil.getStopWatchStore().putData("isInitShowMarkTime", mViewModel.running)
        DataStoreUtil.getStopWatchStore().putData("translationY", mViewModel.speed)
        // The laps list, not the adapter, is what gets stored. initView rebuilds the adapter from
        // it in reverse.
        mViewModel.lapsText = Gson().toJson(mViewModel.laps)
        DataStoreUtil.getStopWatchStore().putData("markDataJSON", mViewModel.lapsText)
        Logger.debug(TAG, "onSaveInstanceState: ${mViewModel.state},${mViewModel.lapsText}")

        isStateSaved = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is a fallback save used only when onSaveInstanceState did not run after initView
        // or the last onResume.
        if (!isStateSaved) {
            DataStoreUtil.getStopWatchStore().putData("mStopWatchState", mViewModel.state)
            DataStoreUtil.getStopWatchStore().putData("startTime", mViewModel.startTime)
            DataStoreUtil.getStopWatchStore().putData("stopTime", mViewModel.pausedTime)
            DataStoreUtil.getStopWatchStore().putData("newMarkTime", mViewModel.baseTime)
            DataStoreUtil.getStopWatchStore().putData("lastMarkTime", mViewModel.accumulatedTime)
            DataStoreUtil.getStopWatchStore().putData("showMarkTime", mViewModel.lapStartTime)
            DataStoreUtil.getStopWatchStore().putData("stopMarkTime", mViewModel.lapElapsed)
            DataStoreUtil.getStopWatchStore().putData("secondTimerTime", mViewModel.lastTickTime)
            DataStoreUtil.getStopWatchStore().putData("isInitShowMarkTime", mViewModel.running)
            DataStoreUtil.getStopWatchStore().putData("translationY", mViewModel.speed)
            // Laps are serialised again so any added since the last save are stored.
            mViewModel.lapsText = Gson().toJson(mViewModel.laps)
            DataStoreUtil.getStopWatchStore().putData("markDataJSON", mViewModel.lapsText)
            Logger.debug(
                TAG, "onDestroy: ${mViewModel.lapsText}" +
                        "!showMarkTime: ${mViewModel.lapElapsed}"
            )
        }
    }
}
