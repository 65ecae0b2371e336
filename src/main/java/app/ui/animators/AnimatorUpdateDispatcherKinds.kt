package app.ui.animators

import android.animation.ValueAnimator
import com.solmevia.skydesign.seekbar.SkyRangeSeekBar

/*
 * Kind 4 of AnimatorUpdateDispatcher, for a range seek bar that neither the app nor the UI library
 * has and nothing builds; it stays out of the build (compile-excludes.txt).
 */
class AnimatorUpdateDispatcherKinds(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            4 -> {
                (target as SkyRangeSeekBar).valueAnimator.animatedValue as Float
                // Reads the seek bar's current value, then always fails
                throw NullPointerException()
            }
        }
    }
}
