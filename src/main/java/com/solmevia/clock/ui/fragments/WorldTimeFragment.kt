/*
 * Shows the world-clock screen: a large clock view, the local time, and a swipeable list of world
 * clocks with an add button. The view model's worldClocksFlow and
 * MelmeVikManager.addWorldClockFlow feed the adapter, and removeClock takes a clock out of the
 * manager, the adapter and the view model in that order. The clock view's ticker is paused in
 * onPause and when the fragment is hidden. It is restarted in onResume and when the fragment is
 * shown again. Home-screen city widgets are refreshed on every onStop.
 */
package com.solmevia.clock.ui.fragments

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.core.content.ContextCompat
import app.ui.animators.AnimatorUpdateDispatcher
import com.android.app_base.ui.BaseVMFragment
import com.solmevia.appcom.skybasecore.refresh.PullRefreshAnimatorAdapter
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.database.managers.ClockDBManager
import com.solmevia.clock.database.managers.MelmeVikManager
import com.solmevia.clock.databinding.FragmentWorldTimeBinding
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.ui.adapters.WorldClockAdapter
import com.solmevia.clock.ui.fragments.worldtime.WorldCitiesDialogFragment
import com.solmevia.clock.viewmodels.WorldClocksViewModel
import com.solmevia.clock.widget.TimerCityAppWidget
import com.solmevia.skydesign.menu.MenuListPopup
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog.DispatchRunnable
import anim.EaseInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.log.Logger
import androidx.recyclerview.widget.DefaultItemAnimator
import app.clock.helpers.AlarmClockHelper
import app.melmevik.WorldClock

class WorldTimeFragment : BaseVMFragment<WorldClocksViewModel, FragmentWorldTimeBinding>() {
    /**
     * Built on first read of the adapter getter, so it is only created once mActivity can be used,
     * and the same instance is kept after that.
     */
    private val adapterLazy: Lazy<WorldClockAdapter> = lazy<WorldClockAdapter> {
        WorldClockAdapter(mActivity)
    }
    @JvmField
    var popupMenu: MenuListPopup? = null
    @JvmField
    val overscrollFactor = 1.5f
    /**
     * Lazy and cached after the first read: if context is null at that moment, 0f is stored and
     * kept for the life of the fragment.
     */
    private val localTimeTranslationLazy: Lazy<Float> =
        lazy {
            context?.resources?.getDimension(R.dimen.clock_local_time_top) ?: 0f
        }

    /**
     * Holds customScrollView's scrollY as saved in onPause.
     */
    var scrollPosition = 0
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Reads the clock before the range check, so the position must be a valid index into
     * adapter.datas. The clock leaves the MelmeVikManager list first, then the adapter, then the
     * view model.
     */
    fun removeClock(position: Int) {
        val worldClock: WorldClock = adapter.datas.get(position)
        // Removed from the manager list first, so the updateAddButton call at the end counts the
        // list without this clock.
        MelmeVikManager.worldClocks.remove(worldClock)
        val adapter = this.adapter
        val worldClockList = mDatabind.worldClockList

        if (position < adapter.datas.size) {
            // childCount - 1 is the index of the last attached child, not the first: with 5
            // attached rows it is 4, and with no rows it is -1, which leaves targetChild null.
            var firstVisibleProxyPosition = (worldClockList.layoutManager?.childCount ?: 0) - 1

            var targetChild: View? = null
            val layoutManager = worldClockList.layoutManager
            if (layoutManager != null) {
                if (firstVisibleProxyPosition >= 0 && firstVisibleProxyPosition <= layoutManager.childCount - 1) {
                    targetChild = layoutManager.getChildAt(firstVisibleProxyPosition)
                }
            }
            // With no usable child, desiredHeight is set to 0 and no shrink animation is
            // scheduled.
            if (targetChild == null) {
                worldClockList.desiredHeight = 0
            } else {
                val firstVisibleHeight = UiUtils.getVisibleHeight(targetChild)
                if (firstVisibleHeight <= 0) {
                    worldClockList.desiredHeight = 0
                } else {
                    val currentHeight: Int = worldClockList.height
                    // The target is the current height minus one row with padding, raised to
                    // minListHeight. For example, a height of 900 and a row of 150 give 750; if
                    // minListHeight is 800, the target becomes 800.
                    var desiredHeight: Float =
                        currentHeight.toFloat() - worldClockList.resources
                            .getDimension(R.dimen.world_clock_item_height_with_padding)

                    val minListHeight: Float = worldClockList.minListHeight
                    if (desiredHeight < minListHeight) {
                        desiredHeight = minListHeight
                    }
                    // The current height becomes the animation's start value. A target that is not
                    // below it, for example after clamping to the minimum, cancels the animation
                    // and resets desiredHeight to 0.
                    worldClockList.desiredHeight = worldClockList.height
                    if (desiredHeight >= worldClockList.desiredHeight) {
                        worldClockList.desiredHeight = 0
                    } else {
                        // Animates desiredHeight from the current height down to the target over
                        // 350 ms. The start is posted on the list 400 ms later.
                        val animator = ValueAnimator.ofInt(
                            worldClockList.desiredHeight,
                            desiredHeight.toInt()
                        )
                        animator.setDuration(350L)
                        animator.setInterpolator(EaseInterpolator(5))
                        var updater = AnimatorUpdateDispatcher(1, worldClockList)
                        animator.addUpdateListener(updater)

                        var listener = PullRefreshAnimatorAdapter(worldClockList, 3)
                        animator.addListener(listener)

                        val runnable = androidx.activity.PostedTask(16, animator)
                        worldClockList.postDelayed(runnable, 400)
                    }
                }
            }
            // The row is removed from the adapter whether or not an animation was scheduled, but
            // only inside the range check.
            adapter.datas.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
        // The view model is told last, after the manager list and the adapter no longer hold the
        // clock.
        mViewModel.delWorldClock(worldClock)
        updateAddButton(MelmeVikManager.worldClocks)
    }


    fun getLocalTimeTranslation(): Float {
        return localTimeTranslationLazy.value
    }

    val adapter: WorldClockAdapter
        get() = adapterLazy.value

    /**
     * Passes true only while fewer than 36 clocks exist, so 35 gives true and 36 gives false. It
     * then queues a list re-measure.
     */
    fun updateAddButton(worldClocks: List<WorldClock?>) {
        UiUtils.setDimmedAlpha(mDatabind.fabAdd, worldClocks.size < 36)
        refreshLayout()
    }

    var citySelectPanel: WorldCitiesDialogFragment? = null

    override fun initView() {
        // The start offset is the top dimension minus the height dimension; the end offset is the
        // height alone. Both go to the over-scroll handlers below.
        val initialTaskLocalTime: Float =
            resources.getDimension(R.dimen.clock_local_time_top) - resources.getDimension(R.dimen.clock_local_time_height)
        val finalTaskLocalTime = resources.getDimension(R.dimen.clock_local_time_height)

        UiUtils.initTitleBar(mDatabind.titleBar, getString(R.string.world_clock))
        mDatabind.titleBar.setNavigationVisible(true)
        val titleBar = mDatabind.titleBar
        titleBar.menuIconView?.setImageResource(R.drawable.sky_base_icon_more)
        // The overflow menu holds "Edit", which opens WorldClockEditActivity.
        titleBar.menuLayout?.setOnClickListener(WorldTimeClickListener(this, 0))

        val overScrollLayout = mDatabind.overScrollLayout
        overScrollLayout.addOverScrollListener(ScrollOffsetListener(this, finalTaskLocalTime, 1))
        // Posted so that it runs from the view's message queue after initView returns, rather than
        // during view setup.
        overScrollLayout.post(MinHeightRunnable(initialTaskLocalTime, overScrollLayout, this, 1))

        var translationTop = resources.getDimension(R.dimen.clock_view_animator_translation)
        var scaleEnd = resources.getDimension(R.dimen.clock_view_animator_scale)
        var heightStart = resources.getDimension(R.dimen.clock_local_animator_start)
        var heightEnd = resources.getDimension(R.dimen.clock_local_transparent_height)
        // Read once here, so the scroll listener always measures from the clock view's translation
        // at setup time.
        var initialTranslationY = mDatabind.clockView.translationY
        mDatabind.customScrollView.setOnScrollChangeListener(
            WorldTimeScrollListener(this, translationTop, initialTranslationY, scaleEnd, heightStart, heightEnd)
        )

        mDatabind.worldClockList.run {
            layoutManager = LinearLayoutManager(context)
            setAdapter(this@WorldTimeFragment.adapter)
            setSwipeMenuCreator(this@WorldTimeFragment.swipeMenuCreator)
            itemAnimator = DefaultItemAnimator()
            // Two separate WorldTimeCallbacks instances are made, one for menu clicks and one for
            // full-open swipes.
            setOnItemMenuClickListener(WorldTimeCallbacks(this@WorldTimeFragment))
            setOnItemFullOpenListener(WorldTimeCallbacks(this@WorldTimeFragment))
        }

        mDatabind.worldClockList.addItemDecoration(
            DividerItemDecoration(mDatabind.worldClockList.context, DividerItemDecoration.VERTICAL).apply {
                // The divider drawable is applied only when the resource resolves; otherwise the
                // decoration's default divider is kept.
                ContextCompat.getDrawable(
                    mDatabind.worldClockList.context,
                    R.drawable.item_divider
                )?.let {
                    setDrawable(it)
                }
            }
        )
        // The add button opens the city panel (WorldCitiesDialogFragment) through MainActivity.
        UiUtils.setThrottledClickListener(mDatabind.fabAdd, WorldTimeClickListener(this, 1))
    }

    /** Asks MainActivity to open the city panel; a city chosen there is added to this list. */
    suspend fun addWorldClock() {
        (mActivity as MainActivity).mViewModel.openCityPanelFlow.emit(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen here, before the fragment is started. The overflow's Edit
        // item launches WorldClockEditActivity through this lateinit launcher.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            WorldTimeCallbacks(this)
        )
    }

    override fun onDestroyView() {
        // Released before super so that mDatabind can still be reached.
        mDatabind.clockView.releaseTimer()
        super.onDestroyView()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        // These collectors run in the fragment's lifecycleScope, not the view's. Each collect
        // suspends until that scope is cancelled.
        lifecycleScope.launch {
            mViewModel.worldClocksFlow.collect(WorldTimeClockCollector(this@WorldTimeFragment))
        }

        lifecycleScope.launch {
            MelmeVikManager.addWorldClockFlow.collect { worldClock: WorldClock ->
                adapter.datas.add(worldClock)
                adapter.notifyItemInserted(adapter.datas.size - 1)
                // The scroll target is taken from the size of the view model's list, while the
                // insert index comes from the adapter's list.
                mDatabind.worldClockList.scrollToPosition(mViewModel.worldClocks.size - 1)

                updateAddButton(MelmeVikManager.worldClocks)
            }
        }
        lifecycleScope.launch {
            // The first read of the lazy value creates the default-cities flow that is then
            // collected.
            ClockDBManager.defWorldCitiesLazy.value
                .collect(FragmentStateCollector(this@WorldTimeFragment, 1))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding only pauses the ticker. Showing again repeats the onResume restart.
        if (hidden) {
            mDatabind.clockView.ticker?.isPaused = true
        } else {
            val clockView = mDatabind.clockView
            Logger.info("SkyClockView", "onResume")
            val ticker = clockView.ticker
            // tickFlow is relaunched only when the ticker was paused, so a running ticker does not
            // get a second collector. Each restart uses a new Main-dispatcher scope.
            if (ticker != null && ticker.isPaused) {
                ticker.isPaused = false
                ticker.tickFlow.launchIn(CoroutineScope(Dispatchers.Main))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val clockView = mDatabind.clockView
        Logger.info("SkyClockView", "onResume")
        val ticker = clockView.ticker
        if (ticker != null && ticker.isPaused) {
            ticker.isPaused = false
            ticker.tickFlow.launchIn(CoroutineScope(Dispatchers.Main))
        }
        // The world clocks are reloaded on every resume; the result arrives through
        // worldClocksFlow.
        mViewModel.getWorldClocks()

        val context = mActivity
        mDatabind.localTimeTv.setFormat24Hour(context.getString(R.string.lock_screen_24_hour_format))
        mDatabind.localTimeAmPm.text = AlarmClockHelper.formatTimeEnglish()
        // The AM/PM label is hidden when the device uses 24-hour time.
        mDatabind.localTimeAmPm.visibility =
            if (DateFormat.is24HourFormat(context)) View.GONE else View.VISIBLE

        mDatabind.stickyCl.post(
            DispatchRunnable(mDatabind.stickyCl, 9, this)
        )
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("WorldTimeFragment", "onPause: ")
        // Open UI is closed before the screen leaves: the popup menu and any open swipe menu are
        // shut, and the ticker is paused.
        if (popupMenu != null) {
            popupMenu?.dismiss()
        }
        mDatabind.clockView.ticker?.isPaused = true
        val swipeMenuLayout = mDatabind.worldClockList.openLayout
        if (swipeMenuLayout != null && swipeMenuLayout.isMenuOpen()) {
            swipeMenuLayout.closeMenu()
        }
        // The scroll offset is saved at pause time.
        scrollPosition = mDatabind.customScrollView.scrollY
    }

    override fun onStop() {
        // The widgets are updated before super.onStop so that mActivity is still reachable.
        TimerCityAppWidget.updateAllCityAppWidgets(mActivity)
        super.onStop()
    }

    fun refreshLayout() {
        // Posted so that the size is read when the runnable runs, after any adapter changes queued
        // before it.
        mDatabind.worldClockList.post {
            mDatabind.worldClockList.refreshLayoutParams(
                adapter.datas.size
            )
        }
    }

    /**
     * Set when the fragment is constructed, so it already exists when initView passes it to the
     * list.
     */
    private val swipeMenuCreator = SwipeMenuInit(this, 1)

    companion object {
        const val initialPosition = 0
    }
}
