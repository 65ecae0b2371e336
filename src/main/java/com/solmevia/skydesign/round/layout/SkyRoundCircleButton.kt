/*
 * Gives an AppCompatButton a shape drawn by a RoundCircleViewImpl helper. The constructor hands
 * the helper the context, this view and attrs. Each draw then runs the helper's background pass,
 * the button's normal drawing and the helper's foreground pass, in that order. Size changes and
 * every public setter are passed on unchanged, so the corner radii, round type and stroke settings
 * are held by the helper, not by the button.
 */
package com.solmevia.skydesign.round.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.solmevia.skydesign.round.layout.policy.RoundCircleType
import round.RoundCircleViewImpl

/**
 * There is only this three-argument constructor, with no defaults, so every caller must pass attrs
 * (null is allowed) and defStyle explicitly.
 */
open class SkyRoundCircleButton(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : AppCompatButton(context, attrs, defStyle) {

    private val roundCircleViewImpl by lazy { RoundCircleViewImpl() }

    init {
        roundCircleViewImpl.initialize(this.context, this, attrs)
    }

    /**
     * Final so that subclasses cannot reorder the passes: whatever the background pass paints lies
     * under the button's text, and the foreground pass paints over it.
     */
    final override fun draw(canvas: Canvas) {
        roundCircleViewImpl.drawBackground(canvas)
        super.draw(canvas)
        roundCircleViewImpl.drawForeground(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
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
