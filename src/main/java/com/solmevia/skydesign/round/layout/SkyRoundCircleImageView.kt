/*
 * Makes an AppCompatImageView draw its shape through a RoundCircleViewImpl helper. The image is
 * painted between the helper's background and foreground passes. Shape changes come in two ways:
 * setter methods that go straight to the helper, and Kotlin properties whose setters call those
 * same methods. Size changes are also handed to the helper. This class has no setRadius method;
 * the radius property sets all four corners through setRadii instead.
 */
package com.solmevia.skydesign.round.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.solmevia.skydesign.round.layout.policy.RoundCircleType
import round.RoundCircleViewImpl

open class SkyRoundCircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val roundCircleViewImpl by lazy { RoundCircleViewImpl() }

    init {
        roundCircleViewImpl.initialize(this.context, this, attrs)
    }

    /**
     * Sets all four corners in one helper call, in the order top-left, top-right, bottom-right,
     * bottom-left.
     */
    fun setRadii(
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomRightRadius: Float,
        bottomLeftRadius: Float
    ) {
        roundCircleViewImpl.setRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
    }

    /**
     * The setter calls setBottomLeftRadius, so assigning this property in Kotlin has the same
     * effect as calling that method.
     */
    var bottomLeft: Float
        get() {
            return 0F
        }
        set(value) {
            setBottomLeftRadius(value)
        }

    var bottomRight: Float
        get() {
            return 0F
        }
        set(value) {
            setBottomRightRadius(value)
        }

    /**
     * The setter copies one value to every corner. For example, radius = 12f becomes setRadii(12f,
     * 12f, 12f, 12f).
     */
    var radius: Float
        get() {
            return 0F
        }
        set(value) {
            setRadii(value, value, value, value)
        }

    var topLeft: Float
        get() {
            return 0F
        }
        set(value) {
            setTopLeftRadius(value)
        }

    var topRight: Float
        get() {
            return 0F
        }
        set(value) {
            setTopRightRadius(value)
        }

    final override fun draw(canvas: Canvas) {
        roundCircleViewImpl.drawBackground(canvas)
        super.draw(canvas)
        roundCircleViewImpl.drawForeground(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        roundCircleViewImpl.onSizeChanged(w, h)
    }

    /**
     * These setters are not open, unlike the ones on the other views, so subclasses can call them
     * but cannot override them.
     */
    fun setBottomLeftRadius(bottomLeftRadius: Float) {
        roundCircleViewImpl.setBottomLeftRadius(bottomLeftRadius)
    }

    fun setBottomRightRadius(bottomRightRadius: Float) {
        roundCircleViewImpl.setBottomRightRadius(bottomRightRadius)
    }

    fun setRoundType(type: RoundCircleType) {
        roundCircleViewImpl.setRoundType(type)
    }

    fun setStrokeColor(strokeColor: Int) {
        roundCircleViewImpl.setStrokeColor(strokeColor)
    }

    fun setStrokeWidth(width: Int) {
        roundCircleViewImpl.setStrokeWidth(width)
    }

    fun setTopLeftRadius(topLeftRadius: Float) {
        roundCircleViewImpl.setTopLeftRadius(topLeftRadius)
    }

    fun setTopRightRadius(topRightRadius: Float) {
        roundCircleViewImpl.setTopRightRadius(topRightRadius)
    }
}
