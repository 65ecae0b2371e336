/*
 * Wraps a rounded LinearLayout with a touch effect that a TouchEffectHelper configures from XML.
 * The attach, detach, size and drawing callbacks let the superclass run first and then inform the
 * effect. The effect therefore attaches to a view that is already attached, detaches after the
 * view has, and paints above whatever the layout drew.
 */
package com.solmevia.skydesign.toucheffect.effectview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.solmevia.skydesign.round.layout.SkyRoundCircleLinearLayout

import com.solmevia.skydesign.toucheffect.TouchEffect

import com.solmevia.skydesign.toucheffect.TouchEffectHelper

open class SkyTouchEffectLinearLayout(context: Context, attrs: AttributeSet?) :
    SkyRoundCircleLinearLayout(context, attrs, 0) {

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
        super.onDrawForeground(canvas)
        (touchEffectHelper?.touchEffect as TouchEffect?)?.drawForeground(this, canvas)
    }

    override fun setPressed(pressed: Boolean) {
        // Only a change of pressed state is passed on, and it happens before super runs. Once
        // super has run, isPressed already equals pressed and the effect would never be told.
        if (pressed != isPressed) {
            (touchEffectHelper?.touchEffect as TouchEffect?)?.setPressed(pressed)
        }
        super.setPressed(pressed)
    }

    fun setTouchEffect(effect: TouchEffect?) {
        // Hands the new effect, or null, to the helper. The overrides read helper.touchEffect on
        // every call, so they use whatever it holds from then on.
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
