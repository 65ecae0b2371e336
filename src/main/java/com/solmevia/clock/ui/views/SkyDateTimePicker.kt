/*
 * A DateTimePicker that tells its ancestors not to intercept any touch event it receives, so
 * enclosing scrollers cannot take its drags.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.solmevia.skydesign.datepicker.DateTimePicker

class SkyDateTimePicker(context: Context, attrs: AttributeSet?) : DateTimePicker(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
