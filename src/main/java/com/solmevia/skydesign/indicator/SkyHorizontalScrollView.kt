/*
 * Horizontal scroll view whose right fading edge is either full strength or absent. A single flag,
 * written by both rightFadingFlag and setSkyRightFadingFlag, decides which.
 */
package com.solmevia.skydesign.indicator

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

public class SkyHorizontalScrollView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    private var rightFadingEnabled = true

    public var rightFadingFlag: Boolean
        get() = this.rightFadingEnabled
        set(value) {
            this.rightFadingEnabled = value
        }

    /**
     * Returns a fixed value regardless of scroll position, so the fade stays visible even at the
     * end of the content.
     */
    override fun getRightFadingEdgeStrength(): Float {
        if (this.rightFadingEnabled) {
            return 1.0f
        }
        return 0.0f
    }

    public fun setSkyRightFadingFlag(isOpen: Boolean) {
        this.rightFadingEnabled = isOpen
    }
}
