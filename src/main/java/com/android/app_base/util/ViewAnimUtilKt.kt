/*
 * Fades views by animating their alpha property with a linear interpolator. The fade-in goes from
 * 0 to 1 over 200 ms and takes an optional listener. The fade-out goes from 1 to 0 over 100 ms and
 * forwards each animator event to a caller lambda. Both return quietly on a null view and start at
 * once, and the JvmName fixes the class name Java callers see.
 */
@file:JvmName("ViewAnimUtilKt")

package com.android.app_base.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

fun alphaInAnim(view: View?, listener: Animator.AnimatorListener? = null) {
    if (view == null) return
    // Starting from 0 makes an already visible view jump to transparent before it fades in.
    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
        interpolator = LinearInterpolator()
        duration = 200
        listener?.let { addListener(it) }
        start()
    }
}

fun alphaOutAnim(
    view: View?,
    onEnd: (Animator) -> Unit = {},
    onStart: (Animator) -> Unit = {},
    onCancel: (Animator) -> Unit = {},
    onRepeat: (Animator) -> Unit = {},
) {
    if (view == null) return

    val alphaOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
    alphaOutAnimator.interpolator = LinearInterpolator()
    alphaOutAnimator.duration = 100
    alphaOutAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            onStart(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            onCancel(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
            onRepeat(animation)
        }
    })
    alphaOutAnimator.start()
}
