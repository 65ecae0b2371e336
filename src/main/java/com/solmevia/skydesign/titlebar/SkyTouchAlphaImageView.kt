/*
 * An ImageView whose alpha follows its pressed state. Each setPressed call sets the alpha to
 * pressedAlpha (0.4 by default) or unpressedAlpha (1 by default), unless the effect has been
 * disabled.
 */
package com.solmevia.skydesign.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class SkyTouchAlphaImageView(context: Context, attrs: AttributeSet?) :
        ImageView(context, attrs, 0, 0) {
    /**
     *  是否开启按压效果（透明度）
     */
    private var pressEffectEnabled: Boolean = true

    /**
     * Disabling leaves the current alpha untouched. If disabled while pressed, the view keeps the
     * pressed alpha.
     */
    fun setPressEffectEnable(enable: Boolean) {
        pressEffectEnabled = enable
    }

    /** 按下时切换透明度 */
    override fun setPressed(pressed: Boolean) {
        // super runs first, so the pressed state updates even when the effect is off.
        super.setPressed(pressed)
        if (!pressEffectEnabled) {
            return
        }
        alpha = if (pressed) pressedAlpha else unpressedAlpha
    }

    private var pressedAlpha = 0.4f

    /**
     * A new value takes effect only on the next setPressed call.
     */
    fun setPressedAlpha(alpha: Float) {
        pressedAlpha = alpha
    }

    private var unpressedAlpha = 1f

    fun setUnPressedAlpha(alpha: Float) {
        unpressedAlpha = alpha
    }
}
