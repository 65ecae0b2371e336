/*
 * Holds the state of the add/edit-alarm screen and turns it into an Alarm for saving. That state
 * is the label, ringtone, repeat mask, picked time and the alarm being built. initData fills the
 * state from three sources in turn: arguments carrying an existing alarm, then a saved instance
 * bundle, then an already built pendingAlarm, each later one overriding the label and time set
 * earlier. initListener wires the title buttons and starts collectors tied to the view lifecycle,
 * while initView sets up the picker and rows. onSaveInstanceState writes back exactly the repeat
 * mask, ringtone, label and picked time that initData's bundle branch reads.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.app_base.ui.BaseVMFragment
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmRepeat
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.databinding.FragmentDialogAddAlarmBinding
import com.solmevia.clock.ui.adapters.entities.RingingTone
import com.solmevia.clock.viewmodels.AlarmAddViewModel
import com.solmevia.skydesign.text.SkyEditText
import app.clock.helpers.AlarmClockHelper
import kotlinx.coroutines.launch
import app.log.Logger
import java.util.Calendar

/**
 * 添加闹钟
 */
class AddAlarmFragment : BaseVMFragment<AlarmAddViewModel, FragmentDialogAddAlarmBinding>() {

    /**
     * Current label, or null. It is reset to an empty string at the start of initData, and the
     * label dialog treats null as length 0.
     */
    @JvmField
    var label: String? = null
    /**
     * Selected ringtone. buildAlarm stores its URI string as alertname, which is null when this is
     * null.
     */
    @JvmField
    var ringtone: RingingTone? = null

    /**
     * The alarm being edited, read from arguments, or null for a new alarm. buildAlarm edits the
     * result of copy() on it.
     */
    @JvmField
    var alarm: Alarm? = null
    /**
     * Set by the first buildAlarm call and returned by every later one. When present, it also
     * supplies the label and time in initData and initView.
     */
    var pendingAlarm: Alarm? = null
    /**
     * Starts with mask 0 until arguments or saved state supply one. Only its mask is written, by
     * arguments and buildAlarm; saved state replaces the object.
     */
    var repeatDays: AlarmRepeat = AlarmRepeat(0)
    @JvmField
    var savedLabel: String? = null
    /**
     * -1 means no picker value was recorded, so a restore leaves the picker where it is.
     */
    var pickedTime: Long = -1L

    override fun initData(bundle: Bundle?) {
        label = ""
        // Only a fresh screen for a new alarm, with no arguments and no saved state, asks the view
        // model to resolve the current ringtone field.
        if (arguments == null && bundle == null) {
            mViewModel.resolveRingTone(ringtone)
        }

        if (arguments != null) {
            // editing an existing alarm
            @Suppress("DEPRECATION")
            this.alarm = arguments?.getParcelable(KEY_ALARM)
            Logger.debug(TAG, "initData arguments:${alarm}}")
            label = alarm?.label
            (mDatabind as FragmentDialogAddAlarmBinding).labelValueTv.setText(alarm?.label)
            // Arguments must hold an alarm under KEY_ALARM, or this !! throws. Only the mask is
            // taken; the fragment keeps its own AlarmRepeat object.
            this.repeatDays.repeatMask = alarm!!.daysOfWeek.repeatMask
            (mDatabind as FragmentDialogAddAlarmBinding).repeatValueTv.setText(alarm?.daysOfWeek?.describeRepeat(mActivity.applicationContext))
            //set ring value
            mViewModel.getRingToneName(alarm?.alertname)
            // Only the hour and minute come from the alarm, and the date stays today's with
            // seconds and milliseconds zeroed. For example, 07:30 becomes today at 07:30:00.000
            // local time.
            val calendar =
                Calendar.getInstance()

            calendar.set(Calendar.HOUR_OF_DAY, alarm!!.hour)
            calendar.set(Calendar.MINUTE, alarm!!.minutes)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            (mDatabind as FragmentDialogAddAlarmBinding).timePicker.setDefaultMillisecond(
                calendar.timeInMillis
            )
            (mDatabind as FragmentDialogAddAlarmBinding).titleName.setText(R.string.edit_alarm)
        }

        // Saved state is applied after the arguments, so the restored label, mask and picked time
        // replace those taken from the alarm being edited.
        if (bundle != null) {
            val code = bundle.getInt(KEY_DAYS_OF_WEEK, DEFAULT_VALUE)
            repeatDays = AlarmRepeat(code)
            val ringingTone = bundle.getParcelable(KEY_RINGTONE, RingingTone::class.java)
            // If the key is missing, the label set so far is kept.
            label = bundle.getString(KEY_LABEL, label)
            mViewModel.resolveRingTone(ringingTone)
            pickedTime = bundle.getLong(KEY_PICKED_TIME, -1)
            (mDatabind as FragmentDialogAddAlarmBinding).labelValueTv.setText(label)
            (mDatabind as FragmentDialogAddAlarmBinding).repeatValueTv.setText(repeatDays.describeRepeat(mActivity.applicationContext))
            // A missing key also yields -1, which matches the never-picked value, so the picker is
            // only moved when a time was actually recorded.
            if (pickedTime != -1L) (mDatabind as FragmentDialogAddAlarmBinding).timePicker.setDefaultMillisecond(
                pickedTime
            )
            Logger.debug(
                TAG,
                "initData bundle dayCode $code, ringingTone $ringingTone, label $label"
            )
        }

        // Runs last, so a built pendingAlarm's label and time override both the arguments and the
        // saved state. The repeat mask is left as set above.
        if (pendingAlarm != null) {
            label = pendingAlarm!!.label
            (mDatabind as FragmentDialogAddAlarmBinding).labelValueTv.setText(pendingAlarm!!.label)
            val calendar =
                Calendar.getInstance()

            calendar.set(Calendar.HOUR_OF_DAY, pendingAlarm!!.hour)
            calendar.set(Calendar.MINUTE, pendingAlarm!!.minutes)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            (mDatabind as FragmentDialogAddAlarmBinding).timePicker.setDefaultMillisecond(
                calendar.timeInMillis
            )
        }

        (mDatabind as FragmentDialogAddAlarmBinding).timePicker.setOnScollerChangedListener {
            // Every scroll records the picker value (for onSaveInstanceState) and carries it into
            // the alarm that OK saves.
            _, _ ->
            onTimePicked(0)
        }
    }

    /**
     * The collectors below run in the view lifecycle scope, so they are cancelled when the view is
     * destroyed rather than when the fragment is.
     */
    override fun initListener() {

        (mDatabind as FragmentDialogAddAlarmBinding).titleBack.setOnClickListener(
            AddAlarmClickListener(
                this,
                AddAlarmClickListener.TITLE_BACK
            )
        )

        (mDatabind as FragmentDialogAddAlarmBinding).titleOk.setOnClickListener(
            AddAlarmClickListener(
                this,
                AddAlarmClickListener.TITLE_OK
            )
        )

        viewLifecycleOwner.lifecycleScope.launch {
            collectBackRepeat()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectBackRing()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectDismissEvents()
        }

        // The ringtone that the view model resolves is shown on the ringtone row.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.ringtoneFlow.collect(AddAlarmFlowCollector(this@AddAlarmFragment, 0))
        }
    }

    /**
     * The alarm that OK saves: built once from the picker and rows, then reused.
     */
    fun buildAlarm(): Alarm = buildAlarm(this)!!

    override
    /**
     * The picker follows the system 12/24-hour setting for this context.
     */
    fun initView() {

        (mDatabind as FragmentDialogAddAlarmBinding).timePicker.is12HourFormat =
            !DateFormat.is24HourFormat(context)
        (mDatabind as FragmentDialogAddAlarmBinding).timePicker.setWrapSelectorWheel(true)

        // Uses pendingAlarm.time directly, unlike initData, which rebuilds today's date from the
        // hour and minute.
        pendingAlarm?.let {
            (mDatabind as FragmentDialogAddAlarmBinding).timePicker.setDefaultMillisecond(it.time)
            (mDatabind as FragmentDialogAddAlarmBinding).labelValueTv.setText(it.label)
        }

        (mDatabind as FragmentDialogAddAlarmBinding).timePicker.setDisplayType(
             intArrayOf(7, 3, 4)
         )

        (mDatabind as FragmentDialogAddAlarmBinding).repeatLayout
            .setOnClickListener(AddAlarmClickListener(this, AddAlarmClickListener.REPEAT_LAYOUT))

        (mDatabind as FragmentDialogAddAlarmBinding).repeatValueTv.text =
            repeatDays.describeRepeat(mActivity.applicationContext)
        (mDatabind as FragmentDialogAddAlarmBinding).ringingValueTv.text = ringtone?.resolveName()

        // label
        (mDatabind as FragmentDialogAddAlarmBinding).labelLayout
            .setOnClickListener(AddAlarmClickListener(this, AddAlarmClickListener.LABEL_LAYOUT))
        // ringtone
        (mDatabind as FragmentDialogAddAlarmBinding).ringingLayout
            .setOnClickListener(AddAlarmClickListener(this, AddAlarmClickListener.RINGING_LAYOUT))

    }

    /**
     * Keys mirror those read in initData's bundle branch. The ringtone and label may be written as
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_DAYS_OF_WEEK, repeatDays.repeatMask)
        outState.putParcelable(KEY_RINGTONE, ringtone)
        outState.putString(KEY_LABEL, label)
        outState.putLong(KEY_PICKED_TIME, pickedTime)
    }

    companion object {

        private const val TAG = "AddAlarmFragment"
        private const val KEY_ALARM = "alarm"
        private const val KEY_DAYS_OF_WEEK = "day_of_week"
        private const val KEY_RINGTONE = "ringtone"
        private const val KEY_LABEL = "label"
        private const val KEY_PICKED_TIME = "time_pick"
        const val DEFAULT_VALUE = 0

        /**
         * Shows the max-label tip in the error colour when overLength is true and hides it
         * otherwise. The label dialog calls it on opening with length >= 24.
         */
        @JvmStatic
        fun updateLengthTip(editText: SkyEditText, overLength: Boolean) {
            if (overLength) {
                editText.setLeftUnderlineTip(editText.context.getString(R.string.max_label))
                editText.setLeftUnderlineTipColor(R.color.sky_design_dynamic_color_textError)
                editText.setLeftUnderlineTipVisibility(true)
            } else {
                editText.setLeftUnderlineTipVisibility(false)
            }
        }

        /**
         * Three cases produce the alarm. If pendingAlarm exists, it is updated and returned. If an
         * edited alarm exists, a copy of it is updated. Otherwise a new alarm is made from the
         * picker.
         */
        fun buildAlarm(fragment: AddAlarmFragment): Alarm? {
            // An alarm already built is updated in place and returned. Its hour, minutes and time
            // follow the picker through onTimePicked, so the picker is not read again.
            fragment.pendingAlarm?.apply {
                label = fragment.label
                daysOfWeek.repeatMask = fragment.repeatDays.repeatMask
                daysOfWeekValue = fragment.repeatDays.repeatMask
                alertname = fragment.ringtone?.getUriString()
                return this
            }
            // If reading the picker throws, the current time is used instead, so this path always
            // yields an alarm.
            val newAlarm = try {
                AlarmClockHelper.createAlarmAt((fragment.mDatabind as FragmentDialogAddAlarmBinding).timePicker.millisecond)
            } catch (exception: Exception) {
                AlarmClockHelper.createAlarmAt(System.currentTimeMillis())
            }
            val daysMask = fragment.repeatDays.repeatMask
            val alarm = fragment.alarm?.copy()
            // A new alarm is copied with daysOfWeekValue set to the mask. An edited alarm's copy
            // keeps its other fields and is updated below.
            val clone = alarm ?: newAlarm.copy(daysOfWeekValue = daysMask)
            // The edited copy is re-enabled and takes its time of day from the picker. For
            // example, editing a disabled 06:00 alarm to 07:15 yields an enabled 07:15 copy.
            if (alarm != null) {
                clone.apply {
                    isEnabled = true
                    hour = newAlarm.hour
                    minutes = newAlarm.minutes
                    daysOfWeekValue = daysMask
                    time = newAlarm.time
                    daysOfWeek.repeatMask = fragment.repeatDays.repeatMask
                }
            }
            clone.alertname = fragment.ringtone?.getUriString()
            clone.label = fragment.label
            // Cached so that later calls take the update-in-place path above.
            fragment.pendingAlarm = clone
            return clone

        }
    }


}
