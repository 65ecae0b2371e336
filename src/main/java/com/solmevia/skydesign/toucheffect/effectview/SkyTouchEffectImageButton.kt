/*
 * Extends the platform ImageButton so a touch effect can follow its lifecycle: attach and detach
 * track the window, size changes pass the new width and height, and the effect draws over the
 * button's foreground. The helper starts as null and is not created here. Until a subclass assigns
 * one, every forwarding call and setter does nothing.
 */
package com.solmevia.skydesign.toucheffect.effectview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageButton

import com.solmevia.skydesign.toucheffect.TouchEffect

import com.solmevia.skydesign.toucheffect.TouchEffectHelper

open class SkyTouchEffectImageButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : ImageButton(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Protected and mutable so a subclass can assign a helper after construction. The overrides
     * read it on every call, so an assignment takes effect from the next callback.
     */
    protected var touchEffectHelper: TouchEffectHelper? = null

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
        // Checked against the old isPressed before super changes it. A call that repeats the
        // current state reaches only the superclass.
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
