/*
 * Shows the alarm list and switches it between a normal mode and an edit mode, where alarms are
 * selected for deletion with a select-all box and the activity's delete button. Alarm data arrives
 * through several flows collected in initListener, each in its own coroutine, and an edited, saved
 * alarm is persisted, re-enabled and moved to its sorted slot in the adapter's list. The
 * RecyclerView, title bar, select-all box and delete button are wired in initView. The list
 * reloads when system settings change or when the fragment is shown again after its first display.
 * Open swipe menus and popups are closed on pause.
 */
package com.solmevia.clock.ui.fragments

import android.animation.ObjectAnimator
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import app.clock.helpers.AlarmClockHelper
import app.ui.callbacks.ViewCallbackAdapter
import app.log.Logger
import com.android.app_base.ui.BaseVMFragment
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.common.utils.AlarmUtil
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.databinding.FragmentAlarmBinding
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.ui.adapters.AlarmAdapter
import com.solmevia.clock.ui.fragments.addalarm.AlarmAddContainerFragment
import com.solmevia.clock.ui.views.CenterScrollerLayoutManager
import com.solmevia.clock.ui.views.SkyImageTextButton
import com.solmevia.clock.viewmodels.AlarmViewModel
import com.solmevia.skydesign.checkbox.SkyCheckBox
import com.solmevia.skydesign.menu.MenuListPopup
import com.solmevia.skydesign.swiperecyclerview.SwipeMenuLayout
import androidx.core.content.ContextCompat
import android.provider.Settings
import kotlinx.coroutines.launch

class AlarmFragment : BaseVMFragment<AlarmViewModel, FragmentAlarmBinding>() {

    companion object {
        private const val TAG = "AlarmFragment"
        const val defaultValue = 0
        @JvmStatic
        fun AlarmFragment.updateFabState() {
            val fab = mDatabind.fabAdd
            UiUtils.setDimmedAlpha(
                fab,
                alarmAdapter == null || (alarmAdapter?.getItemCount() ?: 0) < 400
            )
            updateCrossLineVisibility()
        }
    }

    /**
     * Registered for system settings changes in initView and unregistered in onDestroyView, so it
     * lives only as long as the view.
     */
    private val settingsObserver = SettingsObserver(this)

    /**
     * The delete button belongs to the hosting activity's layout, not this fragment's. The cast
     * throws if the fragment is hosted by anything other than MainActivity.
     */
    private val delBtnLazy = lazy {
        (mActivity as MainActivity).mDatabind.delBtn
    }
    val delBtn: SkyImageTextButton get() = delBtnLazy.value

    val bottomTabBarLazy = lazy {
        (mActivity as MainActivity).mDatabind.bottomTabBar
    }

    @JvmField
    var addAlarmPanel: AlarmAddContainerFragment? = null

    @JvmField
    var alarmAdapter: AlarmAdapter? = null

    /**
     * Dismissed in onPause, so a popup is not left open after the fragment pauses.
     */
    @JvmField
    var popupMenu: MenuListPopup? = null

    /**
     * Created and placed in the title bar in initView; it stays null until then, so every use goes
     * through a safe call.
     */
    private var checkBox: SkyCheckBox? = null

    /** The select-all box's listener: checking it selects every alarm, unchecking clears them. */
    private val selectAllListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        alarmAdapter?.checkAll(isChecked, true)
    }

    /**
     * 是否跳过本次 onHiddenChanged 的 loadAlarms。
     */
    private var mSkipNextOnHidden: Boolean = true

    /**
     * Driven by the title bar's editModeListener. It swaps the swipe menu, rebinds every row with
     * a payload, swaps the title bar views and title, and fades either the bottom tab bar
     * (entering) or the delete button (leaving) over 100 ms.
     */
    fun setEditMode(isEdit: Boolean) {
        Logger.info(TAG, "showAction $isEdit")
        mDatabind.fabAdd.visibility = if (isEdit) View.GONE else View.VISIBLE

        // In edit mode the creator builds no swipe menu, so rows cannot swipe open while they are
        // being selected.
        mDatabind.alarmList.setSwipeMenuCreator(if (isEdit) editSwipeMenuCreator else normalSwipeMenuCreator)

        alarmAdapter?.apply {
            editMode = isEdit
            animating = true
            val payload = Bundle().also {
                it.putInt(
                    "edit_mode_payload",
                    if (isEdit) 2 else 1
                )
            }
            // Passing a payload asks the adapter for a partial rebind of all rows (2 for edit, 1
            // for normal), rather than a full rebind of each row.
            notifyItemRangeChanged(0, getAlarms().size, payload)
        }

        if (isEdit) {
            // Added here so the visibility loop just below shows these two buttons along with the
            // other edit-mode views.
            mDatabind.titleBar.editModeViews.add(mDatabind.titleBar.closeButton)
            mDatabind.titleBar.editModeViews.add(mDatabind.titleBar.secondaryView)
            mDatabind.titleBar.normalModeViews.forEach {
                it?.visibility = View.GONE
            }
            mDatabind.titleBar.editModeViews.forEach {
                it?.visibility = View.VISIBLE
            }
            if (mDatabind.titleBar.titleCentered) {
                mDatabind.titleBar.titleTextView?.setTextAppearance(R.style.TextAppearance_SolmeVia_Secondary_Title)
            }

            // The cast needs the title layout to exist and sit in a RelativeLayout; a null layout
            // or other params type throws here.
            val lp = mDatabind.titleBar.titleLayout?.layoutParams as RelativeLayout.LayoutParams
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            mDatabind.titleBar.titleLayout?.layoutParams = lp
            mDatabind.titleBar.requestLayout()

            mDatabind.titleBar.mTitleTextView?.setTextAppearance(R.style.TextAppearance_Clock_SolmeVia_Secondary_Title)
            mDatabind.titleBar.setTitleText(R.string.select_alarm)
            alarmAdapter?.alarmToggleListener = {
                handleAlarmSelectedChange(it)
            }
            // The activity's tab bar fades from full to zero alpha; the listener, with index 0,
            // receives the animation's events.
            bottomTabBarLazy.value?.let {
                val tabBarAnimator = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
                tabBarAnimator.interpolator = LinearInterpolator()
                tabBarAnimator.duration = 100
                tabBarAnimator.addListener(AlarmAnimatorListener(this, 0))
                tabBarAnimator.start()
            }
        } else {
            // Clears every selection and detaches the selection callback, so taps on rows stop
            // updating the title and delete button.
            alarmAdapter?.checkAll(false, false)
            alarmAdapter?.alarmToggleListener = null
            // The select-all listener is still attached, so if the box was checked this also runs
            // checkAll(false, true).
            checkBox?.isChecked = false
            mDatabind.titleBar.editModeViews.forEach {
                it?.visibility = View.GONE
            }
            mDatabind.titleBar.normalModeViews.forEach {
                it?.visibility = View.VISIBLE
            }

            if (mDatabind.titleBar.titleCentered) {
                mDatabind.titleBar.titleTextView?.setTextAppearance(R.style.TextAppearance_SolmeVia_Main_Title)
                mDatabind.titleBar.setPadding(0, 0, 0, 0)
            }
            // When the title is locked to the centre, the centring rule added on entering edit
            // mode is kept.
            if (!mDatabind.titleBar.lockTitleCenter) {
                val lp = mDatabind.titleBar.titleLayout?.layoutParams as RelativeLayout.LayoutParams
                lp.removeRule(RelativeLayout.CENTER_IN_PARENT)
                mDatabind.titleBar.titleLayout?.layoutParams = lp
            }
            mDatabind.titleBar.mTitleTextView?.setTextAppearance(R.style.TextAppearance_Clock_SolmeVia_Main_Title)

            mDatabind.titleBar.setTitleText(R.string.alarm)
            delBtn.visibility = View.GONE
            delBtn.setEnabledState(false)
            // Fades the delete button from full to zero alpha over 100 ms, with listener index 1,
            // after it has already been hidden and disabled.
            val tabBarAnimator = ObjectAnimator.ofFloat(delBtn, "alpha", 1f, 0f)
            tabBarAnimator.interpolator = LinearInterpolator()
            tabBarAnimator.duration = 100
            tabBarAnimator.addListener(AlarmAnimatorListener(this, 1))
            tabBarAnimator.start()
        }
    }

    /**
     * 编辑模式下的SwipeMenu
     */
    private val editSwipeMenuCreator = NoSwipeMenuCreator()

    /**
     * 正常模式下的SwipeMenu
     */
    private val normalSwipeMenuCreator = SwipeMenuInit(this, 0)

    /**
     * Shows the cross line only when the helper reports that the last row (index itemCount - 1,
     * such as 4 for five rows) is not fully visible, meaning more of the list lies below.
     */
    fun updateCrossLineVisibility() {
        val isVisible = UiUtils.isItemFullyVisible(
            mDatabind.alarmList,
            (mDatabind.alarmList.layoutManager?.itemCount ?: 0) - 1
        ) == false // Check against last item

        mDatabind.alarmCrossLine.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Posting defers the check until the list has handled its pending layout, so row visibility is
     * measured on laid-out views.
     */
    fun scheduleCrossLineUpdate() {
        mDatabind.alarmList.post {
            updateCrossLineVisibility()
        }
    }

    /**
     * Receives the current selection. Three selected alarms give the selected_x_item title with 3
     * and an enabled delete button; an empty selection restores the prompt title and disables
     * deletion.
     */
    private fun handleAlarmSelectedChange(it: List<Alarm>) {
        Logger.info(TAG, "handleAlarmSelectedChange: $it")
        if (it.isEmpty()) {
            mDatabind.titleBar.setTitleText(R.string.select_alarm)
            delBtn.setEnabledState(false)
        } else {
            mDatabind.titleBar.titleText = getString(R.string.selected_x_item, it.size)
            delBtn.setEnabledState(true)
        }
        // The box is checked when every alarm is selected, and also with no alarms and no
        // selection (0 == 0). The listener is detached while the state is set, so checkAll
        // runs only on user taps.
        checkBox?.setOnCheckedChangeListener(null)
        checkBox?.isChecked = it.size == (alarmAdapter?.getAlarms()?.size ?: 0)
        checkBox?.setOnCheckedChangeListener(selectAllListener)
    }

    private suspend fun refreshAlarmList() {
        // Setting the adapter again makes the RecyclerView drop its views and bind every row
        // afresh.
        mDatabind.alarmList.adapter = alarmAdapter
    }

    fun openAddAlarmPanel() {
        // emit suspends, so it runs in a coroutine tied to the fragment's lifecycle. The
        // activity's flow receives null.
        lifecycleScope.launch {
            (mActivity as MainActivity).mViewModel.openAlarmPanelFlow.emit(null)
        }
    }

    override fun initData(data: Bundle?) {
        // The first load happens here; mSkipNextOnHidden starts true, so the first time the
        // fragment is shown does not load a second time.
        mViewModel.loadAlarms()
    }

    override fun initListener() {
        // 监听取闹钟数据，如果有data，则更新
        lifecycleScope.launch {
            // collect suspends while the flow runs, so each flow gets its own launch; otherwise
            // later flows would never be collected. Each collector is given a different index, 0
            // to 4.
            AlarmFragmentUtils.alarmsFlow.collect(AlarmFlowCollector(this@AlarmFragment, 0))
        }
        // 监听删除数据， 更新
        lifecycleScope.launch {
            mViewModel.delAlarmFlow.collect(AlarmFlowCollector(this@AlarmFragment, 1))
        }
        // 监听更新数据， 更新
        lifecycleScope.launch {
            mViewModel.updateAlarmEnableFlow.collect(AlarmFlowCollector(this@AlarmFragment, 2))
        }
        // 监听全部数据删除
        lifecycleScope.launch {
            mViewModel.delAllAlarmFlow.collect(AlarmFlowCollector(this@AlarmFragment, 3))
        }
        // 监听新增数据， 插入
        lifecycleScope.launch {
            mViewModel.addAlarmFlow.collect(AlarmFlowCollector(this@AlarmFragment, 4))
        }

        // Marks the alarm from editedAlarmSavedFlow as enabled and not snoozed, and cancels its
        // notification by id. The list then replaces the matching entry and moves it to the slot
        // that AlarmUtil.findInsertIndex picks.
        lifecycleScope.launch {
            AlarmFragmentUtils.editedAlarmSavedFlow.collect {
                // 倒计时铃闹钟开关打开
                it.isEnabled = true
                it.isSnoozed = false

                // The notification id is the alarm id; an alarm with a null id has no notification
                // cancelled.
                it.id?.let { it1 ->
                    (mActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                        it1
                    )
                }

                // The edited alarm is persisted alone, with the view model's coroutine and the
                // application context.
                AlarmsManager.updateAlarms(
                    mViewModel.coroutine,
                    mActivity.applicationContext,
                    listOf(it), null
                )

                // The list is reordered only when the edited alarm is among its rows.
                val lastIndexRange = alarmAdapter?.getAlarms()?.indices ?: return@collect
                var index = 0
                var matched = false
                // Linear scan for the first row with the same id. For ids [5, 7, 9] and edited id
                // 7, index becomes 1 and that slot takes the edited object.
                init@ for (find in lastIndexRange) {
                    if (alarmAdapter?.getAlarms()?.get(find)?.id == it.id) {
                        alarmAdapter?.getAlarms()?.set(find, it)
                        index = find
                        matched = true
                        break@init
                    }
                }
                if (!matched) {
                    return@collect
                }
                // Removing the row first means findInsertIndex searches the list without the
                // alarm. With [5, 7, 9] this leaves [5, 9]; if it returns 2, the result is [5, 9,
                // 7].
                alarmAdapter?.getAlarms()?.removeAt(index)

                val insertIndex = alarmAdapter?.getAlarms()?.let { list ->
                    AlarmUtil.findInsertIndex(it, list)
                } ?: -1

                Logger.info(TAG, "updateAlarmFlow $insertIndex ${it.id}")
                // A negative insertIndex leaves the alarm out of the adapter list.
                if (insertIndex >= 0) {
                    alarmAdapter?.getAlarms()?.add(insertIndex, it)
                    // The move is reported before the change, so the row animates from index to
                    // insertIndex and is then rebound with the edited contents.
                    alarmAdapter?.notifyItemMoved(index, insertIndex)
                    alarmAdapter?.notifyItemChanged(insertIndex)
                } else {
                    // The alarm was already removed from the list, so its old row is reported as
                    // removed.
                    alarmAdapter?.notifyItemRemoved(index)
                }
            }
        }

        // Clearing first keeps a single scroll listener if initListener runs again; it also
        // removes any other listener on the list.
        mDatabind.alarmList.clearOnScrollListeners()
        mDatabind.alarmList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The title bar divider follows whether the first row is fully shown.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerView.post(androidx.activity.PostedTask(13, this@AlarmFragment))
            }
        })

        mDatabind.overScrollLayoutAlarm.addOverScrollListener(SwitchCallback(0, this@AlarmFragment))
    }

    override fun initView() {
        // Alarm times follow the 12/24-hour setting, so a settings change reloads the list.
        mActivity.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver)
        // 标题栏
        UiUtils.initTitleBar(mDatabind.titleBar, getString(R.string.alarm))
        // The more button opens the listener with index 2; the delete button and FAB below use
        // indexes 0 and 1.
        mDatabind.titleBar.setActionsEnabled(true)
        mDatabind.titleBar.moreIcon?.setImageResource(R.drawable.sky_base_icon_more)
        mDatabind.titleBar.moreButton?.setOnClickListener(AlarmClickListener(this, 2))
        // The title bar's secondary (select) and close buttons switch edit mode.
        mDatabind.titleBar.editModeListener = { setEditMode(it) }

        mDatabind.titleBar.closeIcon?.setImageResource(R.drawable.sky_base_icon_close)
        mDatabind.titleBar.closeButton?.setOnClickListener {
            mDatabind.titleBar.onCloseButton()
        }
        // Emptying the slot first keeps a repeated initView from stacking two select-all boxes.
        mDatabind.titleBar.mPositiveActionButton?.removeAllViews()
        checkBox = SkyCheckBox(mActivity).apply {
            background = null
        }
        // The box is a square whose side is the popup radio-button dimension, centred in the
        // positive action slot.
        mDatabind.titleBar.mPositiveActionButton?.addView(
            checkBox,
            FrameLayout.LayoutParams(
                getResources().getDimensionPixelSize(
                    R.dimen.solmevia_popup_list_item_radio_btn
                ),
                getResources().getDimensionPixelSize(
                    R.dimen.solmevia_popup_list_item_radio_btn
                )
            ).also { lp ->
                lp.gravity = Gravity.CENTER
            }
        )
        checkBox?.setOnCheckedChangeListener(selectAllListener)
        // 删除按钮
        delBtn.setEnabledState(false)
        delBtn.setOnClickListener(AlarmClickListener(this, 0))

        // Without a context the rest of the setup is skipped and alarmAdapter stays null, so the
        // !! below would not be reached.
        val context = context ?: return

        // 闹钟列表
        mDatabind.alarmList.apply {
            layoutManager = CenterScrollerLayoutManager(RecyclerView.VERTICAL)
            // The adapter is created here and stored in the field that the flow collectors, edit
            // mode and updateFabState all read.
            alarmAdapter = AlarmAdapter(context)
            adapter = alarmAdapter
            itemAnimator = DefaultItemAnimator()
            this.setSwipeMenuCreator(normalSwipeMenuCreator)
            this.setOnItemMenuClickListener(DayLabelFormatter(this@AlarmFragment, context))
            this.setOnItemFullOpenListener(DayLabelFormatter(this@AlarmFragment, context))
        }

        // A row's switch sets the alarm's enabled state, clears snooze and persists through the
        // view model. The time-remaining toast appears only when the alarm is turned on.
        alarmAdapter!!.alarmClickListener = { alarm, enable ->
            alarm.isEnabled = enable
            alarm.isSnoozed = false

            mViewModel.updateAlarmEnable(context, alarm)

            if (enable) AlarmClockHelper.showTimeRemainingToast(
                mActivity.applicationContext,
                alarm
            )
        }

        mDatabind.alarmList.setOnItemClickListener(ViewCallbackAdapter(0, this))

        // 设置分割线
        mDatabind.alarmList.addItemDecoration(
            DividerItemDecoration(mDatabind.alarmList.context, DividerItemDecoration.VERTICAL).apply {
                // If the divider drawable cannot be loaded, return@apply leaves the decoration's
                // default divider in place.
                setDrawable(ContextCompat.getDrawable(
                    mDatabind.alarmList.context,
                    R.drawable.item_divider
                ) ?: return@apply)
            })

        // 闹钟列表长按监听，进入编辑模式
        mDatabind.alarmList.setOnItemLongClickListener(AlarmLongClickListener(this))

        // Throttled so rapid taps do not open several add panels; adding stops at 400 alarms.
        UiUtils.setThrottledClickListener(mDatabind.fabAdd, AlarmClickListener(this, 1))
    }

    /**
     * Hiding does nothing. Each later show reloads the alarms, except the first show, which
     * initData already covers.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.info(TAG, "onHiddenChanged$hidden")
        if (hidden) {
            return
        }

        if (mSkipNextOnHidden) {
            mSkipNextOnHidden = false
            return
        }

        mViewModel.loadAlarms()
    }

    override fun onPause() {
        super.onPause()
        Logger.debug(TAG, "onPause: ")

        // Closing the popup and any swiped-open row on pause keeps them from staying open when the
        // fragment returns.
        popupMenu?.dismiss()

        mDatabind.alarmList.openLayout?.let {
            if (it.isMenuOpen) {
                it.closeMenu()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The cross line is re-checked after resuming, once the list has laid out.
        scheduleCrossLineUpdate()
        Logger.debug(TAG, "onResume")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the observer registration made in initView, so settings changes no longer reach
        // this fragment after its view is gone.
        mActivity.contentResolver.unregisterContentObserver(settingsObserver)
        // The normal creator holds a reference to this fragment; clearing it detaches that
        // reference from the list view.
        mDatabind.alarmList.setSwipeMenuCreator(null)
    }
}
