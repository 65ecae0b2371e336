/*
 * Gives a rounded ConstraintLayout a touch effect that a TouchEffectHelper reads from its XML
 * attributes. Window attach and detach, size changes and foreground drawing reach the helper's
 * current effect after the superclass has handled them. A press change reaches the effect before
 * the superclass records it. Public setters replace the effect or change its enabled flag,
 * animation scale and drawable.
 */
package com.solmevia.skydesign.toucheffect.effectview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.solmevia.skydesign.round.layout.SkyRoundCircleConstraintLayout

import com.solmevia.skydesign.toucheffect.TouchEffect

import com.solmevia.skydesign.toucheffect.TouchEffectHelper

open class SkyTouchEffectConstraintLayout(context: Context, attrs: AttributeSet?) :
    SkyRoundCircleConstraintLayout(context, attrs, 0) {

    /**
     * Built during construction from the layout attributes. The single two-argument constructor is
     * the only one, so defStyleAttr is always 0.
     */
    private val touchEffectHelper: TouchEffectHelper? = TouchEffectHelper(this, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (touchEffectHelper?.touchEffect as TouchEffect?)?.attach(context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (touchEffectHelper?.touchEffect as TouchEffect?)?.detach()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        (touchEffectHelper?.touchEffect as TouchEffect?)?.sizeChanged(w, h)
    }

    override fun onDrawForeground(canvas: Canvas) {
        // View drawing calls onDrawForeground after the children are drawn, so drawing the effect
        // after super puts it on top of the children and any foreground drawable.
        super.onDrawForeground(canvas)
        (touchEffectHelper?.touchEffect as TouchEffect?)?.drawForeground(this, canvas)
    }

    override fun setPressed(pressed: Boolean) {
        if (pressed != isPressed) {
            (touchEffectHelper?.touchEffect as TouchEffect?)?.setPressed(pressed)
        }
        super.setPressed(pressed)
    }

    fun setTouchEffect(effect: TouchEffect?) {
        touchEffectHelper?.touchEffect = effect
    }

    fun setTouchEffectEnable(enable: Boolean) {
        (touchEffectHelper?.touchEffect as TouchEffect?)?.enabled = enable
    }

    fun setTouchEffectAnimScale(animScale: Float) {
        (touchEffectHelper?.touchEffect as TouchEffect?)?.animScale = animScale
    }

    fun setEffectDrawable(drawable: Drawable?) {
        (touchEffectHelper?.touchEffect as TouchEffect?)?.setDrawable(drawable)
    }
}
