/*
 * Lets a ConstraintLayout draw its rounded shape through a RoundCircleViewImpl helper. The helper
 * gets the context, this layout and attrs in init. Each draw wraps the layout's normal drawing,
 * including its children, between the helper's background and foreground passes. New sizes and
 * every shape setter go straight to the helper, which holds all the shape state. Unlike the
 * button, this layout can also set all four corners in one call.
 */
package com.solmevia.skydesign.round.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.solmevia.skydesign.round.layout.policy.RoundCircleType
import round.RoundCircleViewImpl

open class SkyRoundCircleConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle, 0) {

    private val roundCircleViewImpl by lazy { RoundCircleViewImpl() }

    init {
        roundCircleViewImpl.initialize(this.context, this, attrs)
    }

    final override fun draw(canvas: Canvas) {
        roundCircleViewImpl.drawBackground(canvas)
        super.draw(canvas)
        roundCircleViewImpl.drawForeground(canvas)
    }

    /**
     * The arguments go to the helper in the same order: top-left, top-right, bottom-right,
     * bottom-left. For example, setRadii(8f, 8f, 0f, 0f) sets only the top-left and top-right
     * radii to 8f.
     */
    fun setRadii(
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomRightRadius: Float,
        bottomLeftRadius: Float
    ) {
        roundCircleViewImpl.setRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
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
