/*
 * Routes a ScrollView's draw pass, size changes and the radius, stroke and round-type setters to a
 * RoundCircleViewImpl through the property below. The draw method frames the scroll view's own
 * drawing between the helper's background and foreground passes.
 */
package com.solmevia.skydesign.round.layout

import android.graphics.Canvas
import android.widget.ScrollView
import com.solmevia.skydesign.round.layout.policy.RoundCircleType
import round.RoundCircleViewImpl

open class SkyRoundCircleScrollView protected constructor() : ScrollView(null) {
    // Always throws: this view carries no round-circle implementation.
    private val roundCircleViewImpl: RoundCircleViewImpl
        get() = throw NullPointerException()

    /**
     * Final. ScrollView handles the new size first, and then only the new width and height are
     * passed to the helper.
     */
    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        roundCircleViewImpl.onSizeChanged(w, h)
    }

    /**
     * Final, so subclasses cannot change the order: helper background, then ScrollView content,
     * then helper foreground.
     */
    final override fun draw(canvas: Canvas) {
        roundCircleViewImpl.drawBackground(canvas)
        super<ScrollView>.draw(canvas)
        roundCircleViewImpl.drawForeground(canvas)
    }

    /**
     * Each setter passes its value to the helper unchanged, with no checks or redraw request in
     * this class.
     */
    open fun setBottomLeftRadius(radius: Float) {
        roundCircleViewImpl.setBottomLeftRadius(radius)
    }

    open fun setBottomRightRadius(radius: Float) {
        roundCircleViewImpl.setBottomRightRadius(radius)
    }

    open fun setRadius(radius: Float) {
        roundCircleViewImpl.setRadius(radius)
    }

    open fun setRoundType(type: RoundCircleType) {
        roundCircleViewImpl.setRoundType(type)
    }

    open fun setStrokeColor(color: Int) {
        roundCircleViewImpl.setStrokeColor(color)
    }

    open fun setStrokeWidth(width: Int) {
        roundCircleViewImpl.setStrokeWidth(width)
    }

    open fun setTopLeftRadius(radius: Float) {
        roundCircleViewImpl.setTopLeftRadius(radius)
    }

    open fun setTopRightRadius(radius: Float) {
        roundCircleViewImpl.setTopRightRadius(radius)
    }
}
