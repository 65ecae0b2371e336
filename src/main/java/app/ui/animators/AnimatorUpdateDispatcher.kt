package app.ui.animators

import android.animation.ValueAnimator
import com.solmevia.clock.ui.views.WorldTimeSwipeRecyclerView
import com.solmevia.skydesign.button.SkySwitch
import com.solmevia.skydesign.inputbar.SkySearchInputBar
import com.solmevia.skydesign.seekbar.SkyRangeSeekBar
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
        // Any kind outside 0 to 4 is treated as a SwipeMenuLayout update.
        when (kind) {
            0 -> {
                val alpha = animation.animatedValue as Float
                (target as BottomPanelHost).let { it.fadeView.setAlpha(alpha) }
            }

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

            3 -> SkySearchInputBar.onAnimatorUpdate(target as SkySearchInputBar, animation)
            4 -> {
                (target as SkyRangeSeekBar).valueAnimator.animatedValue as Float
                // Reads the seek bar's current value, then always fails
                throw NullPointerException()
            }
            else -> SwipeMenuLayout.onAnimatorUpdate(target as SwipeMenuLayout, animation)
        }
    }
}
