/*
 * Builds a SkyDateTimePicker the way the add-alarm panel does, sets it to 15:59, and checks the
 * AM/PM, hour and minute wheels. It then steps the wheels and reads the picked time back through
 * millisecond, while a listener records the values its scroll callback reports. Finally it
 * switches to 24-hour format and sets the time again to see the hour wheel's other range.
 */
package com.solmevia.clock.panel

import android.app.Activity
import com.solmevia.clock.common.view.wheelview.NumberPicker
import com.solmevia.clock.ui.views.SkyDateTimePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DateTimePickerTest {

    /**
     * Turns the picker's millisecond value back into a Calendar, so hour and minute can be read in
     * the default time zone.
     */
    private fun pickedAt(picker: SkyDateTimePicker): Calendar =
        Calendar.getInstance().apply { timeInMillis = picker.millisecond }

    @Test
    fun alarmTimeWheelsShowTheTimeAndTheirStepsMoveIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picker = SkyDateTimePicker(activity, null)
        // As the add-alarm panel sets it up.
        picker.is12HourFormat = true
        picker.setWrapSelectorWheel(true)
        picker.setDisplayType(intArrayOf(7, 3, 4))
        val heard = mutableListOf<Int>()
        picker.setOnScollerChangedListener { _, value -> heard += value }
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 15)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        picker.setDefaultMillisecond(time.timeInMillis)

        val amPm = picker.getChildAt(0) as NumberPicker
        val hour = picker.getChildAt(1) as NumberPicker
        val minute = picker.getChildAt(2) as NumberPicker
        // In 12-hour form, 15:59 shows as 3 on the hour wheel, with the AM/PM wheel on 1 for the
        // afternoon.
        assertEquals(1, amPm.value)
        assertEquals(3, hour.value)
        assertEquals(59, minute.value)

        // The minute wheel wraps from 59 to 0; the hour stays.
        minute.changeValueByOne(true)
        assertEquals(15, pickedAt(picker).get(Calendar.HOUR_OF_DAY))
        assertEquals(0, pickedAt(picker).get(Calendar.MINUTE))
        // Only the minute wheel moved, so the listener heard just its new value, 0.
        assertEquals(listOf(0), heard)

        // Stepping the AM/PM wheel moves the time by twelve hours.
        amPm.changeValueByOne(false)
        // 15 minus twelve hours gives 3, and the minute stays at 0.
        assertEquals(3, pickedAt(picker).get(Calendar.HOUR_OF_DAY))

        // In 24-hour format the AM/PM wheel is hidden and the hour wheel holds 0 to 23.
        picker.is12HourFormat = false
        // The time is set again after the format change; the hour wheel then shows 15 instead of
        // 3.
        picker.setDefaultMillisecond(time.timeInMillis)
        assertEquals(android.view.View.GONE, amPm.visibility)
        assertEquals(15, hour.value)
    }
}
