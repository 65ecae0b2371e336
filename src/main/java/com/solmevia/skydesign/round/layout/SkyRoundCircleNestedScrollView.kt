/*
 * Sends a NestedScrollView's drawing, size changes and shape setters to a RoundCircleViewImpl
 * reached through the roundCircleViewImpl property. Each draw orders a background pass, the normal
 * scroll view drawing and a foreground pass. onSizeChanged lets the scroll view handle the new
 * size before passing it on.
 */
package com.solmevia.skydesign.round.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.solmevia.skydesign.round.layout.policy.RoundCircleType
import round.RoundCircleViewImpl

/**
 * The constructor is protected, so only subclasses can build this view, and they must supply the
 * two-argument form.
 */
open class SkyRoundCircleNestedScrollView protected constructor(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs) {

    private val roundCircleViewImpl: RoundCircleViewImpl
        get() = throw NullPointerException()


    final override fun draw(canvas: Canvas) {
        roundCircleViewImpl.drawBackground(canvas)
        super.draw(canvas)
        roundCircleViewImpl.drawForeground(canvas)
    }

    /**
     * super runs first so the scroll view finishes its own size handling before the shape is
     * updated. The method is final, so subclasses cannot change this order.
     */
    final override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        roundCircleViewImpl.onSizeChanged(w, h)
    }

    open fun setBottomLeftRadius(bottomLeftRadius: Float) {
        roundCircleViewImpl.setBottomLeftRadius(bottomLeftRadius)
    }

    open fun setBottomRightRadius(bottomRightRadius: Float) {
        roundCircleViewImpl.setBottomRightRadius(bottomRightRadius)
    }

    open fun setRadius(radius: Float) {
        roundCircleViewImpl.setRadius(radius)
    }

    open fun setRoundType(type: RoundCircleType) {
        roundCircleViewImpl.setRoundType(type)
    }

    open fun setStrokeColor(strokeColor: Int) {
        roundCircleViewImpl.setStrokeColor(strokeColor)
    }

    open fun setStrokeWidth(width: Int) {
        roundCircleViewImpl.setStrokeWidth(width)
    }

    open fun setTopLeftRadius(topLeftRadius: Float) {
        roundCircleViewImpl.setTopLeftRadius(topLeftRadius)
    }

    open fun setTopRightRadius(topRightRadius: Float) {
        roundCircleViewImpl.setTopRightRadius(topRightRadius)
    }
}
