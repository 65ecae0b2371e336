/*
 * An Animator listener that runs in one of two modes, chosen by the secondary constructor that
 * built it: kind 0 fades a shadow, any other kind drives a spinner ring. In mode 0,
 * onAnimationStart starts a separate 350 ms int animator that counts the shadow color's alpha down
 * to 0 and feeds each value, through ShadowAnimatorUpdater, into the layout's shadowConfig. In
 * mode 1, start resets the drawable's rotation offset, and every repeat carries the ring's trim
 * and rotation forward, moves to the next color and either restarts the animation or counts one
 * more turn. End and cancel do nothing in either mode.
 */
package com.solmevia.clock.ui.views

import android.animation.Animator
import android.animation.ValueAnimator
import app.spinner2.RingState
import app.spinner2.SpinnerDrawable
import app.ui.shadow.ShadowAnimatorUpdater
import com.solmevia.clock.R
import com.solmevia.clock.ui.views.shadow.ShadowLayout
import kotlin.jvm.internal.Ref

/** 整合后的动画监听器 */
class DualModeAnimatorListener private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val host: Any
) : Animator.AnimatorListener {
    
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                // Returns before any fade is created when the subject layout is null or has no
                // shadowConfig.
                val config = (subject as ShadowLayout?)?.shadowConfig ?: return
                val host = (host as CustomSwipeRecyclerViewWithShadow)
                val alphaObj = Ref.IntRef()
                // Shifting right by 24 and masking with 0xFF keeps only the alpha byte of the ARGB
                // color, so a color whose top byte is 0x80 animates from 128 down to 0.
                ValueAnimator.ofInt(
                    (host.resources.getColor(R.color.sky_shadow_color) shr 24 and 0xFF),
                    0
                ).apply {
                    duration = 350
                    addUpdateListener(ShadowAnimatorUpdater(alphaObj, config))
                    start()
                }
            }
            else -> {
                // Only the constructor taking a SpinnerDrawable sets a nonzero kind, so this cast
                // holds for objects built through it.
                host as SpinnerDrawable
                host.rotationOffset = 0f
            }
        }
    }
    
    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0 -> { // no-op
            }
            else -> {
                host as SpinnerDrawable
                subject as RingState
                
                host.applyAnimation(1f, subject, true)
                
                // The values reached at the end of this pass become the From values of the next
                // pass, so it starts where this one stopped; after that colorIndex wraps modulo
                // colors.size (with 3 colors, 2 becomes 0), and an empty list would throw
                // ArithmeticException.
                subject.startTrimFrom = subject.startTrim
                subject.endTrimFrom = subject.endTrim
                subject.arcRotationFrom = subject.arcRotation
                //切换当前选中的颜色为下一个颜色
                subject.colorIndex = (subject.colorIndex + 1) % subject.colors.size
                //取当前颜色赋予 currentColor 值
                subject.currentColor = subject.colors[subject.colorIndex]
                
                // While running is set, the flag is cleared and the animation restarts once at
                // 1332 ms; that start calls onAnimationStart again, which resets rotationOffset to
                // 0.
                if (host.running) {
                    
                    host.running = false
                    animation.cancel()
                    animation.duration = 1332L
                    animation.start()
                    if (subject.arrowEnabled) {
                        subject.arrowEnabled = false
                    }
                    
                } else {
                    
                    // Adds one per completed repeat; the count goes back to 0 on each start.
                    host.rotationOffset = host.rotationOffset + 1f
                }
            }
        }
    }
    
    override fun onAnimationEnd(animation: Animator?) {}
    override fun onAnimationCancel(animation: Animator?) {}
    
    // 用于阴影动画
    constructor(
        subject: ShadowLayout?,
        host: CustomSwipeRecyclerViewWithShadow
    ) : this(0, subject, host)
    
    // 第二构造函数：用于旋转控制
    constructor(
        host: SpinnerDrawable,
        subject: RingState
    ) : this(1, subject, host)
}
