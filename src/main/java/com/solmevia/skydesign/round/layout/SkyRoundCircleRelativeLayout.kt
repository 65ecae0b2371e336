/*
 * Wraps a RelativeLayout so that each draw pass is framed by a RoundCircleViewImpl helper: its
 * background pass runs before the layout and its children are drawn, and its foreground pass runs
 * after. The helper reads the XML attributes when the view is built, gets every new size, and
 * takes the radius, stroke and round-type values from the setters below.
 */
package com.solmevia.skydesign.round.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.solmevia.skydesign.round.layout.policy.RoundCircleType
import round.RoundCircleViewImpl

open class SkyRoundCircleRelativeLayout constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RelativeLayout(context, attrs, defStyleAttr, 0) {
    /**
     * The lazy delegate has to be declared above the init block, because Kotlin runs initializers
     * in source order and the init call reads this property.
     */
    private val roundCircleViewImpl by lazy { RoundCircleViewImpl() }

    init {
        roundCircleViewImpl.initialize(getContext(), this, attrs)
    }

    /**
     * Final, so subclasses cannot drop or reorder the background, content and foreground steps.
     */
    final override fun draw(canvas: Canvas) {
        roundCircleViewImpl.drawBackground(canvas)
        super<RelativeLayout>.draw(canvas)
        roundCircleViewImpl.drawForeground(canvas)
    }

    /**
     * Passes on only the new width and height; the old size is not forwarded.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        roundCircleViewImpl.onSizeChanged(w, h)
    }

    /**
     * Each setter passes its value on unchanged, with no range check or invalidate call in this
     * class.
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
