/*
 * Gives a RecyclerView a shape drawn by a RoundCircleViewImpl helper. The helper is set up in init
 * from the context, this view and attrs. Each draw places the list's normal drawing, item views
 * included, between the helper's background and foreground passes. Resizes go to RecyclerView
 * first and then to the helper. Every corner, round-type and stroke setter is passed straight
 * through.
 */
package com.solmevia.skydesign.round.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.solmevia.skydesign.round.layout.policy.RoundCircleType
import round.RoundCircleViewImpl

open class SkyRoundCircleRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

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
     * RecyclerView has its own size-change handling, so super is called before the helper sees the
     * new w and h. The method is final, so subclasses cannot drop that call or change its order.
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
