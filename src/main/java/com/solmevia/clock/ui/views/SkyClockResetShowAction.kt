/*
 * Runs an optional callback, then animates the start view into place. The view slides in from a
 * tenth of its measured width, grows from 60% scale and fades in from transparent, all together
 * over 150 ms.
 */
package com.solmevia.clock.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import anim.EaseInterpolator

internal class SkyClockResetShowAction(
    private val onAnimationEnd: (() -> Unit)?,
    private val startButton: View
) : () -> Unit {
    override fun invoke() {
        // The callback runs at once, before the animation starts.
        onAnimationEnd?.invoke()

        // The start offset is measured width × 0.10, so a 200 px view starts 20 px to the side,
        // and an unmeasured view does not slide.
        val transX: Animator = ObjectAnimator.ofFloat(
            startButton, View.TRANSLATION_X, startButton.getMeasuredWidth() * 0.10f,
            0f
        )
        val scaleX: Animator = ObjectAnimator.ofFloat(startButton, View.SCALE_X, 0.6f, 1f)
        val scaleY: Animator = ObjectAnimator.ofFloat(startButton, View.SCALE_Y, 0.6f, 1f)
        val alpha: Animator = ObjectAnimator.ofFloat(startButton, View.ALPHA, 0f, 1f)
        // Only translation and scale get the ease; alpha keeps the animator's default
        // interpolator.
        transX.setInterpolator(EaseInterpolator(5))
        scaleX.setInterpolator(EaseInterpolator(5))
        scaleY.setInterpolator(EaseInterpolator(5))

        val animatorSet = AnimatorSet()
        animatorSet.duration = 150
        animatorSet.playTogether(transX, alpha, scaleX, scaleY)
        animatorSet.start()
    }
}
