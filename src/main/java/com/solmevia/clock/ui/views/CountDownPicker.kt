/*
 * Builds a vertical picker of three number wheels for hours (0–23), minutes and seconds (0–59)
 * from an inflated layout, and converts between their values and a millisecond duration. Every
 * wheel gets the same two-digit formatter and its own CountDownPickerValueListener bound to this
 * picker. initData pushes a duration into the wheels, and getMillisecond reads them back, counting
 * any wheel missing from the layout as zero.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.solmevia.clock.R
import com.solmevia.clock.common.view.wheelview.NumberPicker
import app.clock.helpers.AlarmClockHelper
import app.log.Logger
import app.picker.ValueChangeListener
import app.picker.ValueFormatter

class CountDownPicker(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @JvmField
    val hourWheel: NumberPicker?
    @JvmField
    val minuteWheel: NumberPicker?
    @JvmField
    val secondWheel: NumberPicker?

    val dataFormatter: ValueFormatter = ValueFormatter { value ->
        if(value < 10){
            "0${value}"
        }else{
            "${value}"
        }
    }

    @JvmField
    var mOnScrollListener: ValueChangeListener? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.wheel_picker_timer, this)

        hourWheel = findViewById<NumberPicker>(R.id.wheel_picker_timer_hour_wheel)
        minuteWheel = findViewById<NumberPicker>(R.id.wheel_picker_timer_minute_wheel)
        secondWheel = findViewById<NumberPicker>(R.id.wheel_picker_timer_second_wheel)

        val hourLabel = findViewById<TextView>(R.id.wheel_picker_timer_hour_label)
        val minuteLabel = findViewById<TextView>(R.id.wheel_picker_timer_minute_label)
        hourWheel?.apply {
            minValue = 0
            maxValue = 23
            value = 0
            setBorderFeedback(true)
            setWrapSelectorWheel(false)
            setFormatter(dataFormatter)
            // The last argument differs per wheel: 2 here, 0 for minutes and 1 for seconds.
            setOnScrollListener(CountDownPickerValueListener(this@apply, this@CountDownPicker, 2))
        }

        minuteWheel?.apply {
            minValue = 0
            maxValue = 59
            value = 0
            setBorderFeedback(true)
            setWrapSelectorWheel(false)
            setFormatter(dataFormatter)
            setOnScrollListener(CountDownPickerValueListener(this@apply, this@CountDownPicker, 0))
        }
        secondWheel?.apply {
            minValue = 0
            maxValue = 59
            value = 0
            setBorderFeedback(true)
            setWrapSelectorWheel(false)
            setFormatter(dataFormatter)
            setOnScrollListener(CountDownPickerValueListener(this@apply, this@CountDownPicker, 1))
        }
    }

    fun initData(duration:Long){
        // The destructured order is seconds, minutes, hours, so each name must keep its position
        // to land on the right wheel.
        val (seconds, minutes, hours) = AlarmClockHelper.splitDuration(duration)
        Logger.debug(TAG, "initData:$seconds,$minutes,$hours")
        hourWheel?.value = hours
        minuteWheel?.value = minutes
        secondWheel?.value = seconds
    }

    fun getMillisecond():Long{
        // Multiplying by 3600L makes the sum a Long before the final * 1000; for 1 h 2 min 3 s
        // this gives (3600 + 120 + 3) * 1000 = 3,723,000.
        return ((hourWheel?.value?:0)*3600L + (minuteWheel?.value?:0)*60 +(secondWheel?.value?:0)) * 1000
    }

    companion object {
        const val TAG = "CountDownPicker"
    }
}
