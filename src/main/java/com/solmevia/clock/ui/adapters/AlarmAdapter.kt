/*
 * Shows alarms as list rows, each with the alarm time, its label and repeat days, and either an
 * enable switch or a selection checkbox depending on `editMode`. A full bind redraws the whole
 * row. A payload bind reads one `Bundle` and changes only the switch state, the edit-mode swap or
 * the checkbox state. `selectedAlarms` is filled by `checkAll` and read by both binds to decide
 * checkbox state. The edit-mode fades run only while `animating` is true; this class never sets it
 * to true, and clears it when either fade ends.
 */
package com.solmevia.clock.ui.adapters

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.MainThreadHolder
import com.solmevia.clock.database.models.Alarm
import app.clock.helpers.AlarmClockHelper.Companion.formatDateWithDefaults
import app.clock.helpers.AlarmClockHelper.Companion.formatTimeEnglish
import app.log.Logger
import java.util.Calendar

/**
 * Registers itself as the listener of both fade animations, so the end of either one reaches
 * `onAnimationEnd`.
 */
class AlarmAdapter(
    val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Animation.AnimationListener {
    @JvmField
    var alarmToggleListener: ((List<Alarm>) -> Unit)? = null
    @JvmField
    var alarmClickListener: ((Alarm, Boolean) -> Unit)? = null
    /**
     * Loaded once and shared by every row; the 150 ms start offset delays the fade-in after
     * `startAnimation` is called.
     */
    private val alphaInAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.alpha_in_anim).apply {
            startOffset = 150L
            setAnimationListener(this@AlarmAdapter)
        }
    private val alphaOutAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.alpha_out_anim).apply {
            setAnimationListener(this@AlarmAdapter)
        }
    @JvmField
    var editMode = false
    /**
     * Edit-mode payloads change rows only while this is true, so whoever dispatches them must set
     * it first.
     */
    var animating = false
    /**
     * `getAlarms` hands out this list itself, so callers who change it must also notify the
     * adapter.
     */
    private val alarms = ArrayList<Alarm>()
    /**
     * Throws for a position outside the list, unlike the full bind, which returns quietly.
     */
    fun getAlarm(position: Int): Alarm {
        return getAlarms()[position]
    }

    fun getAlarms() = alarms
    /**
     * Membership is tested with `contains`, so it depends on how `Alarm` defines equality.
     */
    private val selectedAlarms = ArrayList<Alarm>()
    fun getSelectedAlarms() = selectedAlarms


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return AlarmViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.list_item_layout_alarm, parent, false)
        )

    }


    override fun getItemCount(): Int {
        return getAlarms().size

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as AlarmViewHolder
        Logger.debug("AlarmAdapter", "onBindViewHolder $position")
        val alarm = getAlarms().getOrNull(position) ?: return


        // Uses today's date with the alarm's hour and minute; only the time of day reaches the
        // formatter. For example, 19:05 shows as "19:05" in 24-hour mode, and as "7:05" plus the
        // marker from `formatTimeEnglish` in 12-hour mode.
        val timeCalendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, alarm.hour)
            set(Calendar.MINUTE, alarm.minutes)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val is24HourFormat = DateFormat.is24HourFormat(context)

        if (is24HourFormat) {
            holder.alarmPM.value.visibility = View.GONE
            holder.timeName.value.text =
                formatDateWithDefaults(
                    timeCalendar.timeInMillis,
                    pattern = "HH:mm"
                )


        } else {
            holder.alarmPM.value.visibility = View.VISIBLE
            holder.alarmPM.value.text = formatTimeEnglish(timeCalendar.timeInMillis)
            holder.timeName.value.text =
                formatDateWithDefaults(
                    timeCalendar.timeInMillis,
                    pattern = "h:mm"
                )


        }

        val daysString = alarm.daysOfWeek.describeRepeat(context)

        val label: String? = alarm.label

        val labelTv = holder.labelTv.value
        if (!label.isNullOrEmpty()) {
            val labelRect = context.getString(R.string.label_rect)

            // Label, separator and repeat days; the separator is drawn in the secondary text color
            val spannableString = SpannableString(label + labelRect + daysString)
            // Colours only the separator: for the label "Work" and a one-character separator, the
            // span covers indices 4 to 5.
            spannableString.setSpan(
                ForegroundColorSpan(
                    context.getColor(R.color.sky_design_dynamic_color_textSecondary)
                ),
                label.length,
                label.length + labelRect.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            labelTv.text = spannableString
        } else {
            labelTv.text = daysString
        }


        val alarmCheckBox = holder.alarmCheckBox.value
        val alarmSwitch = holder.alarmSwitch.value

        if (editMode) {
            alarmCheckBox.visibility = View.VISIBLE
            alarmSwitch.visibility = View.GONE
        } else {
            alarmCheckBox.visibility = View.GONE
            alarmSwitch.visibility = View.VISIBLE
        }

        // The switch reflects the stored state before the listener is set. The listener is rebound
        // on each bind so a recycled switch reports to this row's alarm, also while it is hidden
        // in edit mode.
        alarmSwitch.setCheckedNoEvent(alarm.isEnabled)
        alarmSwitch.apply {
            setOnCheckedChangeListener(AlarmCheckedListener(this@AlarmAdapter, alarm))
        }
        // Outside edit mode the hidden checkbox keeps whatever state the recycled view had.
        if (editMode) {
            alarmCheckBox.isChecked = getSelectedAlarms().contains(getAlarm(position))

        }


    }

    /**
     * Only the first payload is read, and it must be a `Bundle`. The keys are tested in order:
     * enable state, then edit mode, then check-all, and the first match wins. An empty payload
     * list falls back to the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as AlarmViewHolder
        Logger.info("AlarmAdapter", "onBindViewHolder payloads $position")

        if (payloads.isNotEmpty()) {
            val payload = payloads[0] as Bundle

            if (payload.getBoolean("alarm_enable_payload")) {

                // Indexes directly, so a stale position throws here.
                val alarm = getAlarms()[position]

                holder.alarmSwitch.value.apply {
                    setCheckedNoEvent(alarm.isEnabled)
                }
            } else if (payload.getInt("edit_mode_payload") > 0) {
                val mode = payload.getInt("edit_mode_payload")
                val alphaIn = alphaInAnimation
                val alphaOut = alphaOutAnimation

                // 2: entering edit mode, 1: leaving edit mode
                when (mode) {
                    // The checkbox appears and the switch fades out. An already selected alarm
                    // shows as checked at once; an unselected one fades its checkbox in.
                    2 -> {
                        if (animating) {
                            holder.alarmCheckBox.value.visibility = View.VISIBLE
                            holder.alarmSwitch.value.visibility = View.GONE
                            holder.alarmSwitch.value.startAnimation(alphaOut)
                            if (getSelectedAlarms().contains(getAlarm(position))){
                                holder.alarmCheckBox.value.isChecked = true
                            }else{
                                holder.alarmCheckBox.value.isChecked = false
                                holder.alarmCheckBox.value.startAnimation(alphaIn)
                            }
                        }

                    }

                    1 -> {
                        if (animating) {
                            // The checkbox is cleared as it leaves, and the switch is made
                            // clickable again before it fades in.
                            holder.alarmCheckBox.value.visibility = View.GONE
                            holder.alarmCheckBox.value.isChecked = false


                            holder.alarmSwitch.value.visibility = View.VISIBLE
                            holder.alarmSwitch.value.isClickable = true


                            holder.alarmSwitch.value.startAnimation(alphaIn)
                            holder.alarmCheckBox.value.startAnimation(alphaOut)
                        }

                    }
                }
            } else if (payload.getInt("check_all_payload") > 0) {
                // Changes only the checkbox display; the selection list itself is changed by
                // `checkAll`. Any other value is ignored.
                val checkAll = payload.getInt("check_all_payload")
                // 1: all checked, 2: none checked
                when (checkAll) {
                    1 ->
                        holder.alarmCheckBox.value.let {
                            it.isChecked = true

                        }

                    2 -> {
                        holder.alarmCheckBox.value.let {
                            it.isChecked = false

                        }
                    }
                }
            }


        } else {
            onBindViewHolder(holder, position)
        }


    }


    override fun onAnimationStart(animation: Animation?) {

    }

    /**
     * After this, edit-mode payloads change nothing until `animating` is set again.
     */
    override fun onAnimationEnd(animation: Animation?) {
        animating = false

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    /**
     * Holds the last posted runnable, so a later call can cancel one that has not run yet.
     */
    private var pendingCheckAll: CheckAllPayloadRunnable? = null
    /**
     * The selection changes immediately. With `animate` false nothing is posted, so rows update
     * only when the caller notifies. Otherwise a `CheckAllPayloadRunnable` goes to the main
     * handler, replacing any pending one, so only the latest choice runs.
     */
    fun checkAll(checkedAll: Boolean, animate: Boolean) {

        Logger.info("AlarmAdapter", "checkedAll $checkedAll")


        if (checkedAll) {

            // Clearing first leaves exactly one entry per alarm, whatever was selected before.
            getSelectedAlarms().apply {
                clear()
                addAll(getAlarms())
            }
        } else {

            getSelectedAlarms().clear()
        }

        if (!animate) return
        pendingCheckAll?.let {
            MainThreadHolder.mainHandler.removeCallbacks(it)

        }
        val checkAllRunnable = CheckAllPayloadRunnable(this, checkedAll)
        pendingCheckAll = checkAllRunnable
        MainThreadHolder.mainHandler.post(checkAllRunnable)
    }
}
