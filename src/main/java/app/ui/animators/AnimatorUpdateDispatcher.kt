package app.ui.animators

import android.animation.ValueAnimator
import com.solmevia.clock.ui.views.WorldTimeSwipeRecyclerView
import com.solmevia.skydesign.button.SkySwitch
import com.solmevia.skydesign.inputbar.SkySearchInputBar
import com.solmevia.skydesign.swiperecyclerview.SwipeMenuLayout

/**
 * One listener class serves several targets. kind chooses the branch and the cast applied to
 * target, so a kind paired with the wrong target type throws ClassCastException on the first
 * frame.
 */
class AnimatorUpdateDispatcher(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Any kind outside 1 to 3 is treated as a SwipeMenuLayout update. Kinds 0 (an index overlay's
        // fade) and 4 (a range seek bar), which nothing builds and whose targets lack those members,
        // stand in AnimatorUpdateDispatcherKinds.kt, out of the build.
        when (kind) {
            1 -> {
                // The animator must produce Int values here, as from ofInt, or this cast fails.
                val next = animation.animatedValue as Int
                (target as WorldTimeSwipeRecyclerView).apply {
                    desiredHeight = next
                    requestLayout()
                }
            }

            2 -> {
                (target as SkySwitch).apply {
                    progress = animation.animatedValue as Float
                    invalidate()
                }
            }

            3 -> SkySearchInputBar.onMarginUpdate(target as SkySearchInputBar, animation)
            else -> SwipeMenuLayout.applyScrollAnimation(target as SwipeMenuLayout, animation)
        }
    }
}
