/*
 * A NestedScrollView that asks its ancestors not to intercept any touch it receives and always
 * reports itself as focused.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * A null context throws at construction.
 */
class SkyNestedScrollView(context: Context?, attrs: AttributeSet?) : NestedScrollView(context!!, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun isFocused(): Boolean {
        return true
    }
}
