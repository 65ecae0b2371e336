/*
 * Makes a rounded ImageView show a touch effect by handing its window attach and detach, size
 * changes, foreground pass and press transitions to the effect kept in a TouchEffectHelper. The
 * helper is built from the XML attributes when the view is constructed. The setters at the end
 * adjust or replace that effect at run time.
 */
package com.solmevia.skydesign.toucheffect.effectview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.solmevia.skydesign.round.layout.SkyRoundCircleImageView

import com.solmevia.skydesign.toucheffect.TouchEffect

import com.solmevia.skydesign.toucheffect.TouchEffectHelper

open class SkyTouchEffectImageView(context: Context, attrs: AttributeSet?) :
    SkyRoundCircleImageView(context, attrs, 0) {

    private val touchEffectHelper: TouchEffectHelper?

    init {
        // Assigned in init, which runs after the superclass constructor. The nullable type keeps
        // the overrides safe if they are reached before this point.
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

    /**
     * The effect receives only the new size. oldw and oldh are not forwarded.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        (touchEffectHelper?.touchEffect as TouchEffect?)?.sizeChanged(w, h)
    }

    override fun onDrawForeground(canvas: Canvas) {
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
