/*
 * Steers dragging of the sheet view held by a BottomSheetBehavior. It decides whether a touch may
 * capture that view, clamps it vertically while freezing it horizontally, forwards each new top,
 * and on release picks a sheet state from the fling velocity and the position. Every decision
 * reads the behavior's fields, and the callback keeps no state of its own.
 */
package app.ui.sheet

import android.view.View
import androidx.customview.widget.ViewDragHelper
import app.clock.helpers.AlarmClockHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import kotlin.math.abs

class BottomSheetDragCallback(
    val behavior: BottomSheetBehavior<*>,
) : AlarmClockHelper(0) {
    /**
     * Only a drag start while T is set calls H(1).
     */
    override fun onViewDragStateChanged(newState: Int) {
        if (newState == ViewDragHelper.STATE_DRAGGING && this.behavior.T) {
            this.behavior.H(1)
        }
    }

    override fun onViewPositionChanged(
        changedView: View,
        left: Int,
        top: Int,
    ) {
        this.behavior.z(top)
    }

    override fun onViewReleased(
        releasedChild: View,
        xvel: Float,
        yvel: Float,
    ) {
        // HALF_EXPANDED is the fallback whenever no branch below picks another state. For example,
        // with k false, N 600 and P 1500, a release with zero velocity at top 700 is nearer N than
        // P, so the sheet stays HALF_EXPANDED.
        var targetState = STATE_HALF_EXPANDED
        if (!(yvel < 0f)) {
            if (this.behavior.R &&
                this.behavior.I(
                    releasedChild,
                    yvel,
                )
            ) {
                if (!(abs(xvel) < abs(yvel)) || !(yvel > this.behavior.m)) {
                    val currentTop = releasedChild.top
                    if (currentTop <= (this.behavior.C() + this.behavior.c0) / 2) {
                        if (this.behavior.k ||
                            abs(
                                currentTop -
                                    this.behavior.C(),
                            ) <
                            abs(
                                currentTop -
                                    this.behavior.N,
                            )
                        ) {
                            targetState = STATE_EXPANDED
                        }
                    } else {
                        targetState = STATE_HIDDEN
                    }
                } else {
                    targetState = STATE_HIDDEN
                }
            } else if (yvel != 0f && !(abs(xvel) > abs(yvel))) {
                // A downward, mainly vertical fling collapses when P is at least as near as N, or
                // when k is set; otherwise the sheet stays half expanded.
                if (this.behavior.k ||
                    abs(releasedChild.top - this.behavior.N) >=
                    abs(releasedChild.top - this.behavior.P)
                ) {
                    targetState = STATE_COLLAPSED
                }
            } else {
                val currentTop = releasedChild.top
                if (this.behavior.k) {
                    targetState =
                        if (abs(
                                currentTop -
                                    this.behavior.M,
                            ) <
                            abs(
                                currentTop -
                                    this.behavior.P,
                            )
                        ) {
                            STATE_EXPANDED
                        } else {
                            STATE_COLLAPSED
                        }
                } else if (currentTop < this.behavior.N) {
                    if (currentTop < abs(
                            currentTop -
                                this.behavior.P,
                        )
                    ) {
                        targetState = STATE_EXPANDED
                    }
                } else if (
                    abs(currentTop - this.behavior.N) >=
                    abs(
                        currentTop -
                            this.behavior.P,
                    )
                ) {
                    targetState = STATE_COLLAPSED
                }
            }
        } else if (!this.behavior.k) {
            // An upward fling expands only if the top is already at or above N; with k set, it
            // always expands.
            val currentTop = releasedChild.top
            System.currentTimeMillis()
            if (currentTop <= this.behavior.N) {
                targetState = STATE_EXPANDED
            }
        } else {
            targetState = STATE_EXPANDED
        }
        this.behavior.J(releasedChild, targetState, true)
    }

    override fun getViewVerticalDragRange(): Int =
        if (this.behavior.R) {
            this.behavior.c0
        } else {
            this.behavior.P
        }

    override fun tryCaptureView(
        child: View,
        pointerId: Int,
    ): Boolean {
        // Capture is refused while U equals 1 or k0_3 is set. It is also refused when expanded
        // with pointer i0 while the view from f0 can still scroll up.
        if (this.behavior.U == 1) {
            return false
        } else if (this.behavior.k0_3) {
            return false
        } else if (this.behavior.U == STATE_EXPANDED &&
            this.behavior.i0 ==
            pointerId
        ) {
            val view = this.behavior.f0?.get() as View?
            if (view != null && view.canScrollVertically(-1)) {
                return false
            }
        }

        System.currentTimeMillis()
        // Only the exact view instance held by d0 is captured, and a missing reference yields
        // false.
        return this.behavior.d0?.get() === child
    }

    /**
     * coerceIn throws if C() exceeds the drag range. Otherwise, with C() 100 and a range of 1500,
     * a top of 50 becomes 100 and a top of 1800 becomes 1500.
     */
    override fun clampViewPositionVertical(
        child: View,
        top: Int,
    ): Int =
        top.coerceIn(
            this.behavior.C(),
            getViewVerticalDragRange(),
        )

    override fun clampViewPositionHorizontal(
        child: View,
        left: Int,
    ): Int = child.left
}
