/*
 * Handles a click on a repeat-type row by mapping its position to a preset mask. Mask 1000 clears
 * the alarm's mask, selects the weekday entry and opens the weekday picker. Any other mask is
 * written into the fragment's repeatDays and the weekday list is hidden. Both paths move the
 * adapter's selection and refresh the old and new rows. The day-info row is shown only for mask
 * 999.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.content.Context
import android.view.View
import app.log.Logger
import com.solmevia.clock.common.alarm.AlarmRepeat
import com.solmevia.clock.databinding.FragmentDialogAlarmRepeatBinding
import com.solmevia.clock.ui.adapters.AlarmRepeatTypeAdapter

internal class AlarmRepeatSetupAdapterLambda(
    private val adapter: AlarmRepeatTypeAdapter,
    private val fragment: AlarmRepeatFragment,
    private val context: Context,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Positions outside the preset list fall back to mask 0, which takes the non-weekday
        // branch.
        val repeat = AlarmRepeat.PRESET_MASKS.getOrNull(position) ?: 0
        // 1000 switches to the weekday picker
        if (repeat == 1000) {
            val selectedPosition = adapter.selectedIndex
            // A repeat click on the weekday entry changes nothing, but the day-info step below
            // still runs.
            if (selectedPosition != position) {
                adapter.alarm.repeatMask = 0
                adapter.selectedIndex = AlarmRepeat.PRESET_MASKS.indexOf(1000)
                adapter.notifyItemChanged(selectedPosition)
                adapter.notifyItemChanged(adapter.selectedIndex)
                with(fragment) {
                    showWeekdayView(this@AlarmRepeatSetupAdapterLambda.context)
                }
            }
        } else {
            if (adapter.selectedIndex != position) {
                with(fragment) {
                    val lastPosition = adapter.selectedIndex
                    repeatDays?.repeatMask = repeat
                    // repeatDays must be non-null here or the !! throws; a mask not in the presets
                    // gives index -1, so the weekday entry is selected.
                    val index = AlarmRepeat.PRESET_MASKS.indexOf(repeatDays!!.repeatMask)
                    adapter.selectedIndex = if (index < 0) {
                        AlarmRepeat.PRESET_MASKS.indexOf(1000)
                    } else {
                        index
                    }
                    // The old row is refreshed by its saved index because selectedIndex was
                    // already replaced.
                    adapter.notifyItemChanged(lastPosition)
                    adapter.notifyItemChanged(adapter.selectedIndex)
                    (mDatabind as FragmentDialogAlarmRepeatBinding).repeatListArea.visibility = View.GONE
                }
            }
        }
        if (repeat == 999) {
            (fragment.mDatabind as FragmentDialogAlarmRepeatBinding).repeatDayInfo.visibility = View.VISIBLE
        } else {
            (fragment.mDatabind as FragmentDialogAlarmRepeatBinding).repeatDayInfo.visibility = View.GONE
        }
        Logger.debug("AlarmRepeatDialog", "click:$position")
    }
}
