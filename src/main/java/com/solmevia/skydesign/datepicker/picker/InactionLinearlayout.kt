/*
 * Claims every touch that reaches the layout itself, stops ancestors from intercepting the rest of
 * the gesture, and replays each event on the first child.
 */
package com.solmevia.skydesign.datepicker.picker

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class InactionLinearlayout(context: Context, attributeSet: AttributeSet?) : LinearLayout(context,  attributeSet){
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        getChildAt(0)?.onTouchEvent(event)
        return true
    }
}
