/*
 * Reacts to animation events according to a mode code, and only the end event does anything. In
 * mode 0 it shows the fragment's delete button and fades it in. In any other mode it fades in the
 * bottom tab bar. The start, cancel and repeat events do nothing in any mode.
 */
package com.solmevia.clock.ui.fragments

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import com.android.app_base.util.alphaInAnim

internal class AlarmAnimatorListener(private val fragment:AlarmFragment, private val mode:Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        when(mode) {
            0 -> {

            }
            else -> {

            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when(mode) {
            0 -> {
                // The button is made visible before the fade is run on it.
                fragment.delBtn.visibility = View.VISIBLE
                alphaInAnim(fragment.delBtn)
            }
            else -> {
                // The bottom tab bar value is cast to FrameLayout before it is passed to the fade.
                alphaInAnim(fragment.bottomTabBarLazy.value as FrameLayout)
            }
        }

    }

    override fun onAnimationCancel(animator: Animator) {
        when(mode) {
            0 -> {

            }
            else -> {

            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when(mode) {
            0 -> {

            }
            else -> {

            }
        }
    }
}
