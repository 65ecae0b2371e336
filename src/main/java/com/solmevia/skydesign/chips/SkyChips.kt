/*
 * Chip text view that can treat a touch on its right compound drawable as a close action sent to a
 * separate listener. The hit test applies only when the close icon is enabled, a listener is set
 * and a right drawable exists; every other touch goes to the touch-effect parent.
 */
package com.solmevia.skydesign.chips

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectTextView

class SkyChips(context: Context, attrs: AttributeSet?) : SkyTouchEffectTextView(context, attrs) {

    private var closeClickListener: View.OnClickListener? = null

    private var closeIconEnabled: Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (closeIconEnabled && closeClickListener != null && compoundDrawables[2] != null) {
            // The hit area is the rightmost strip as wide as the icon, e.g. width 200 and icon
            // width 40 accept x strictly between 160 and 200.
            val start = width - (compoundDrawables[2]?.intrinsicWidth ?: 0)
            val end = width
            if (event.x > start && event.x < end) {
                when (event.action) {
                    // Down and up inside the strip are consumed without reaching the parent, so
                    // the chip's own click does not fire for them.
                    MotionEvent.ACTION_DOWN -> {
                        isPressed = true
                    }
                    MotionEvent.ACTION_UP -> {
                        isPressed = false
                        // Fires on release inside the strip, whatever the position of the matching
                        // press.
                        closeClickListener?.onClick(this)
                    }
                    else -> {
                        return super.onTouchEvent(event)
                    }
                }
            } else {
                return super.onTouchEvent(event)
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    fun setCloseClickListener(listener: View.OnClickListener?) {
        closeClickListener = listener
    }

    /**
     * Disabling removes the right drawable; enabling keeps whichever right drawable is currently
     * set.
     */
    fun setCloseIconEnable(enable: Boolean) {
        closeIconEnabled = enable
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            if (enable) compoundDrawables[2] else null,
            compoundDrawables[3]
        )
    }
}
