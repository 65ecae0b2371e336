/*
 * Drives one of three per-frame redraws from a ValueAnimator, chosen by kind: invalidating a View,
 * dimming a ShadowLayout's shadow colour, or advancing a SpinnerDrawable ring. Each branch casts
 * owner and state to the types it expects, so they must match the kind chosen.
 */
package app.ui.shadow

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import app.spinner2.RingState
import app.spinner2.SpinnerDrawable
import com.solmevia.clock.ui.views.shadow.ShadowLayout
import com.solmevia.skyranger.cache.MultiTypeHolder
import kotlin.jvm.internal.Ref

class ShadowAnimatorUpdater : ValueAnimator.AnimatorUpdateListener {
    val kind: Int
    val owner: Any
    val state: Any

    constructor(
        owner: Any,
        kind: Int,
        state: Any,
    ) {
        this.kind = kind
        this.owner = owner
        this.state = state
    }

    /**
     * Fixes kind at 1, pairing the colour cache with the holder whose first item is the
     * ShadowLayout.
     */
    constructor(
        state: Ref.IntRef,
        owner: MultiTypeHolder,
    ) {
        kind = 1
        this.state = state
        this.owner = owner
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (state as View).invalidate()
            }

            1 -> {
                val alpha =
                    animation.animatedValue as Int
                val dimmedColor = Color.argb(alpha, 0, 0, 0)
                // The IntRef keeps the last colour applied across frames, so a repeated alpha
                // value skips the relayout. Alpha 128 gives 0x80000000, which is half-transparent
                // black.
                if (dimmedColor != (state as Ref.IntRef).element) {
                    state.element = dimmedColor
                    val holder = owner as MultiTypeHolder
                    (holder.first as ShadowLayout).shadowColor = dimmedColor
                    (holder.first as ShadowLayout).updateShadow()
                    (holder.first as ShadowLayout).requestLayout()
                    (holder.first as ShadowLayout).postInvalidate()
                }
            }

            else -> {
                val x = animation.animatedValue as Float
                val d = owner as SpinnerDrawable
                val ring = state as RingState
                SpinnerDrawable.interpolateColor(x, ring)
                d.applyAnimation(x, ring, false)
                d.invalidateSelf()
            }
        }
    }
}
