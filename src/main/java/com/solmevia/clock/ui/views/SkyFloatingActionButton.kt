/*
 * A FloatingActionButton with press feedback. Touch events drive a scale animation through the
 * view's property animator, and then the normal FAB touch handling runs.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solmevia.clock.common.utils.UiUtils

open class SkyFloatingActionButton(context: Context, attrs: AttributeSet?) :
        FloatingActionButton(context, attrs, 0) {

    /**
     * Shrinks to 90% on press and returns to full size on release or cancel, over 200 ms. Other
     * actions do not animate.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // If the shared interpolator is null, the animations keep the animator's default timing.
        val interpolator = UiUtils.decelerateInterpolator
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new animate() call on the same properties replaces the running one, so a quick
                // release shrinks back from wherever the press animation had reached.
                animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).apply {
                    interpolator?.let { setInterpolator(it) }
                }.start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                animate().scaleX(1f).scaleY(1f).setDuration(200).apply {
                    interpolator?.let { setInterpolator(it) }
                }.start()
            }
        }
        // Always defers to the base handler, so clicks still work and the return value is the
        // FAB's own.
        return super.onTouchEvent(ev)
    }
}
