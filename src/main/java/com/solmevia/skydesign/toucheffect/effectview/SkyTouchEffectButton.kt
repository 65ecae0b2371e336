/*
 * Adds a touch effect to a rounded button by passing the view's window attach and detach, size
 * changes, foreground drawing and pressed state to the effect held by a TouchEffectHelper built
 * from the XML attributes. The effect attaches and detaches with the window, receives the new
 * bounds and paints after the view's own foreground. Setters let code swap, toggle, rescale or
 * re-skin the effect, and each one does nothing when no effect is set.
 */
package com.solmevia.skydesign.toucheffect.effectview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.solmevia.skydesign.round.layout.SkyRoundCircleButton

import com.solmevia.skydesign.toucheffect.TouchEffect

import com.solmevia.skydesign.toucheffect.TouchEffectHelper

open class SkyTouchEffectButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    SkyRoundCircleButton(context, attrs, defStyleAttr) {

    private val touchEffectHelper: TouchEffectHelper?

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Runs after the superclass constructor. If that constructor calls any of these overrides,
        // the helper is still null then, and the safe calls skip the effect.
        touchEffectHelper = TouchEffectHelper(this, attrs)
    }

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
        // The comparison runs before super.setPressed updates isPressed, so the effect hears only
        // real transitions. A repeated call with true is ignored.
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
