package app.ui.animators

import android.animation.ValueAnimator
import com.solmevia.skydesign.seekbar.SkyRangeSeekBar
import indexable.BottomPanelHost

/*
 * Kinds 0 and 4 of AnimatorUpdateDispatcher: the fade of an index overlay (its host has no fadeView)
 * and a range seek bar that neither the app nor the UI library has. Nothing builds these kinds, so
 * they stay out of the build (compile-excludes.txt).
 */
class AnimatorUpdateDispatcherKinds(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val alpha = animation.animatedValue as Float
                (target as BottomPanelHost).let { it.fadeView.setAlpha(alpha) }
            }

            4 -> {
                (target as SkyRangeSeekBar).valueAnimator.animatedValue as Float
                // Reads the seek bar's current value, then always fails
                throw NullPointerException()
            }
        }
    }
}
