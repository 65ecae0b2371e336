/*
 * Builds a bare ViewGroup whose draw pass is framed by a RoundCircleViewImpl helper: its
 * background pass runs before the group and its children are drawn, and its foreground pass runs
 * after. The helper reads the XML attributes at construction and is told each new size. The
 * setters pass it radius, stroke and round-type values, and refresh asks for a redraw.
 */
package com.solmevia.skydesign.round.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import com.solmevia.skydesign.round.layout.policy.RoundCircleType
import round.RoundCircleViewImpl

open class SkyRoundCircleViewGroup constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ViewGroup(context, attrs, defStyleAttr, 0) {
    /**
     * Must stay above the init block, because initializers run in source order and init reads this
     * lazy property.
     */
    private val roundCircleViewImpl by lazy { RoundCircleViewImpl() }

    init {
        roundCircleViewImpl.initialize(getContext(), this, attrs)
    }

    /**
     * ViewGroup declares onLayout abstract, so this empty body lets the class be created. This
     * class gives children no positions unless a subclass overrides it.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    /**
     * Final, so subclasses keep the background, children and foreground order.
     */
    final override fun draw(canvas: Canvas) {
        roundCircleViewImpl.drawBackground(canvas)
        super<ViewGroup>.draw(canvas)
        roundCircleViewImpl.drawForeground(canvas)
    }

    /**
     * Final. It forwards only the new width and height to the helper.
     */
    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        roundCircleViewImpl.onSizeChanged(w, h)
    }

    /**
     * invalidate schedules a new draw pass, which runs the helper's background step, the group
     * drawing and the helper's foreground step again.
     */
    open fun refresh() {
        invalidate()
    }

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
