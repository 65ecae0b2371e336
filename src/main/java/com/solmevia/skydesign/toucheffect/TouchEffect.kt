/*
 * Each setPressed call animates fraction toward 1 or 0, and every frame rescales the view and
 * invalidates it so drawForeground repaints the mask at an alpha that follows fraction. attach
 * sets fraction from the current pressed state without animating, and detach cancels any running
 * animation.
 */
package com.solmevia.skydesign.toucheffect

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

/**
 * The press effect of the touch-effect views: while pressed the view shrinks to [animScale] and a
 * mask drawable fades in over it; on release both go back.
 */
class TouchEffect(private val view: View) {
    var enabled = true
    var animScale = 0.95f
    private var drawable: Drawable = ColorDrawable(Color.BLACK)
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    fun attach(context: Context) {
        fraction = if (view.isPressed && enabled) 1f else 0f
    }

    fun detach() {
        animator?.cancel()
        animator = null
    }

    fun sizeChanged(w: Int, h: Int) {
        drawable.setBounds(0, 0, w, h)
    }

    fun drawForeground(view: View, canvas: Canvas) {
        // At fraction 0 nothing is drawn, so an unpressed view pays no mask cost.
        if (fraction <= 0f) return
        // At fraction 0.5 the alpha is 13 of 255.
        drawable.alpha = (fraction * MASK_ALPHA).toInt()
        drawable.draw(canvas)
    }

    fun setPressed(pressed: Boolean) {
        if (!enabled) return
        // The new animator starts from the current fraction, so a release mid-press reverses
        // smoothly instead of jumping.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(fraction, if (pressed) 1f else 0f).apply {
            duration = DURATION
            addUpdateListener {
                fraction = it.animatedValue as Float
                // With animScale 0.95 and fraction 0.5 the scale is 1 - 0.05 * 0.5 = 0.975.
                val scale = 1f - (1f - animScale) * fraction
                view.scaleX = scale
                view.scaleY = scale
                view.invalidate()
            }
            start()
        }
    }

    fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable ?: ColorDrawable(Color.BLACK)
        // The bounds come from the view's current size, because sizeChanged may already have run
        // for the earlier drawable.
        this.drawable.setBounds(0, 0, view.width, view.height)
        view.invalidate()
    }

    private companion object {
        const val DURATION = 150L
        const val MASK_ALPHA = 26
    }
}
