package anim

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * The design library's easing curves, picked by preset: 0 standard, 1 accelerate, 3 sharp, and
 * any other value (5 in most callers) the ease-out curve that lists, panels and buttons use.
 */
class EaseInterpolator(preset: Int) : Interpolator {
    private val curve: PathInterpolator = when (preset) {
        0 -> PathInterpolator(0.4f, 0f, 0.2f, 1f)
        1 -> PathInterpolator(0.4f, 0f, 1f, 1f)
        3 -> PathInterpolator(0.4f, 0f, 0.6f, 1f)
        else -> PathInterpolator(0.3f, 0f, 0.1f, 1f)
    }

    override fun getInterpolation(input: Float): Float = curve.getInterpolation(input)
}
