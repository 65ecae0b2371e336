/*
 * Lets the user choose how an alarm repeats, using a list of repeat types and, for the custom
 * type, a weekday list. Both lists work on the one AlarmRepeat held in repeatDays. initView reads
 * the starting mask from the alarm in the arguments, using 0 when there is none, and builds both
 * lists. initData rebuilds them from a saved mask. Each type-adapter setup first hides the weekday
 * area and info text, then shows one of them according to the selected preset. onDestroy launches
 * emitRepeatDays in GlobalScope, which is not cancelled along with the fragment.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.app_base.ui.BaseVMFragment
import com.android.app_base.ui.BaseViewModel
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.HolidayManager
import com.solmevia.clock.common.alarm.AlarmRepeat
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.databinding.FragmentDialogAlarmRepeatBinding
import com.solmevia.clock.ui.adapters.AlarmRepeatAdapter
import com.solmevia.clock.ui.adapters.AlarmRepeatTypeAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.listeners.ClickDispatcher
import app.log.Logger

/**
 * 重复页面
 */
class AlarmRepeatFragment : BaseVMFragment<BaseViewModel, FragmentDialogAlarmRepeatBinding>() {

    /**
     * Passed to both adapters. It is null until initView or initData sets it, and setup does
     * nothing while it is null.
     */
    var repeatDays: AlarmRepeat? = null
    private var alarm: Alarm? = null

    companion object {
        private const val TAG = "AlarmRepeatDialog"
        private const val KEY_ALARM = "key_alarm"
        private const val KEY_DAYS_OF_WEEK = "day_of_week"
        const val DEFAULT_VALUE = 0

        /**
         * Navigates back in the fragment's lifecycle scope, which is cancelled if the fragment is
         * destroyed first.
         */
        fun onTitleBarBack(fragment: AlarmRepeatFragment) {
            fragment.lifecycleScope.launch {
                fragment.requestNavigateBack()
            }
        }
    }

    /**
     * Appends the tip string to the info string only when isOutsideHolidayRange is true. It sets
     * text only; setupRepeatTypeAdapter and showWeekdayView decide whether the text is visible.
     */
    fun updateRepeatInfo() {
        val repeatDayInfo = getText(R.string.repeat_day_info).toString()
        val repeatDayInfoTip = getText(R.string.repeat_day_info_tip).toString()

        val showTip = HolidayManager.isOutsideHolidayRange()

        if (showTip) {
            val displayTip = repeatDayInfo + repeatDayInfoTip
            (mDatabind as FragmentDialogAlarmRepeatBinding).repeatDayInfo.setText(displayTip)
        } else {
            (mDatabind as FragmentDialogAlarmRepeatBinding).repeatDayInfo.setText(repeatDayInfo)
        }
    }

    override fun initData(bundle: Bundle?) {
        if (bundle != null) {
            // Falls back to DEFAULT_VALUE, 0, when the key is missing.
            val i = bundle.getInt(KEY_DAYS_OF_WEEK, DEFAULT_VALUE )
            Logger.debug(TAG, "initData $i")
            repeatDays = AlarmRepeat(i)
            // A new AlarmRepeat object replaces the old one, so the adapters are rebuilt to point
            // at it.
            setupRepeatTypeAdapter(mActivity)
        }
    }

    override fun initListener() {
        lifecycleScope.launch {
            collectHolidayState()
        }
    }

    override fun initView() {
        this.alarm = arguments?.getParcelable(KEY_ALARM, Alarm::class.java)
        (mDatabind as FragmentDialogAlarmRepeatBinding).titleBar.titleName.text =
            getString(R.string.repeat)
        (mDatabind as FragmentDialogAlarmRepeatBinding).titleBar.titleBack
            .setOnClickListener(ClickDispatcher(7, this))

        // No alarm, or an alarm without days, gives mask 0.
        val code = alarm?.daysOfWeek?.repeatMask ?: 0
        repeatDays = AlarmRepeat(code)

        (mDatabind as FragmentDialogAlarmRepeatBinding).repeatList.setLayoutManager(
            LinearLayoutManager(
                mActivity
            )
        )
        (mDatabind as FragmentDialogAlarmRepeatBinding).repeatList.setOverScrollMode(
            View.OVER_SCROLL_NEVER
        )
        (mDatabind as FragmentDialogAlarmRepeatBinding).repeatTypeList.setLayoutManager(
            LinearLayoutManager(mActivity)
        )
        (mDatabind as FragmentDialogAlarmRepeatBinding).repeatTypeList.setOverScrollMode(
            View.OVER_SCROLL_NEVER
        )

        setupRepeatTypeAdapter(mActivity)
        updateRepeatInfo()
    }

    fun setupRepeatTypeAdapter(activity: AppCompatActivity) {
        // Both areas are hidden first, so every call starts from the same state. The selected
        // preset then decides which area, if any, is shown.
        repeatDays?.let { days ->
            val repeatTypeList = (mDatabind as FragmentDialogAlarmRepeatBinding).repeatTypeList
            val typeAdapter = AlarmRepeatTypeAdapter(activity, days)
            typeAdapter.onItemClick = AlarmRepeatSetupAdapterLambda(typeAdapter, this, activity)
            (mDatabind as FragmentDialogAlarmRepeatBinding).repeatListArea.visibility = View.GONE
            (mDatabind as FragmentDialogAlarmRepeatBinding).repeatDayInfo.visibility = View.GONE
            // 1000 selects custom weekdays, 999 shows the repeat day info
            if (typeAdapter.selectedIndex == AlarmRepeat.PRESET_MASKS.indexOf(1000)) {
                showWeekdayView(activity)
            } else if (typeAdapter.selectedIndex == AlarmRepeat.PRESET_MASKS.indexOf(999)) {
                (mDatabind as FragmentDialogAlarmRepeatBinding).repeatDayInfo.visibility =
                    View.VISIBLE
            }
            Logger.debug(TAG, "setupAdapter:${typeAdapter.selectedIndex}")
            repeatTypeList.adapter = typeAdapter
        }
    }

    /**
     * Shows the weekday list and hides the info text. A new AlarmRepeatAdapter bound to the
     * current repeatDays replaces any earlier one. repeatDays must be set, or the !! throws.
     */
    fun showWeekdayView(context: Context) {
        (mDatabind as FragmentDialogAlarmRepeatBinding).repeatListArea.visibility = View.VISIBLE
        (mDatabind as FragmentDialogAlarmRepeatBinding).repeatDayInfo.visibility = View.GONE
        val recyclerView = (mDatabind as FragmentDialogAlarmRepeatBinding).repeatList
        val repeatAdapter = AlarmRepeatAdapter(context, repeatDays!!)
        // Each check sets or clears its weekday bit in the repeat mask.
        repeatAdapter.onCheckedChange = AlarmRepeatShowWeekdayLambda(repeatAdapter)
        recyclerView.adapter = repeatAdapter
    }

    /**
     * GlobalScope is not cancelled with the fragment, so emitRepeatDays keeps running after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        GlobalScope.launch {
            emitRepeatDays()
        }
    }

    /**
     * Writes DEFAULT_VALUE when repeatDays is null. initData reads this key back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_DAYS_OF_WEEK, repeatDays?.repeatMask ?: DEFAULT_VALUE)
    }
}
