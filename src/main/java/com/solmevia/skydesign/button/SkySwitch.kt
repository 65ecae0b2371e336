/*
 * Draws the switch from one number, progress: setChecked either snaps it to 0 or 1 or runs a
 * ValueAnimator from the current progress, and onDraw turns it into the track colour and the thumb
 * position. The listener is also kept in a field, so the NoEvent setters can detach it from
 * CompoundButton for one change and then put it back.
 */
package com.solmevia.skydesign.button

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.solmevia.clock.R

/**
 * The on/off switch: a rounded track with a round thumb. [progress] runs from 0 (off) to 1 (on)
 * and is animated when the state changes through a click or setChecked.
 */
open class SkySwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CompoundButton(context, attrs, defStyleAttr) {

    var progress = 0f
    private var animator: ValueAnimator? = null
    /**
     * Copy of the listener passed to CompoundButton, kept so setCheckedNoEvent can re-attach it
     * after clearing it.
     */
    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()
    private val trackWidth = resources.getDimensionPixelSize(R.dimen.sky_switch_width)
    private val trackHeight = resources.getDimensionPixelSize(R.dimen.sky_switch_height)

    init {
        buttonDrawable = null
        background = null
        isClickable = true
        progress = if (isChecked) 1f else 0f
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
        super.setOnCheckedChangeListener(listener)
    }

    override fun setChecked(checked: Boolean) {
        // An unchanged state returns here, so a running animation is neither restarted nor
        // reversed.
        if (checked == isChecked) return
        super.setChecked(checked)
        // && binds tighter than ||: the thumb snaps when detached, or when no animator has run yet
        // and the view has no width, as while inflating.
        if (!isAttachedToWindow || animator == null && width == 0) {
            progress = if (checked) 1f else 0f
            invalidate()
            return
        }
        animator?.cancel()
        // Starting from the current progress lets a reversal mid-animation continue from where the
        // thumb stands.
        animator = ValueAnimator.ofFloat(progress, if (checked) 1f else 0f).apply {
            duration = resources.getInteger(R.integer.sky_design_dynamic_duration_short1).toLong()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /** Sets the state without telling the listener; the thumb moves as on a click. */
    fun setCheckedNoEvent(checked: Boolean) {
        super.setOnCheckedChangeListener(null)
        setChecked(checked)
        super.setOnCheckedChangeListener(listener)
    }

    /** Sets the state without telling the listener and without animation. */
    fun setCheckedImmediatelyNoEvent(checked: Boolean) {
        setCheckedNoEvent(checked)
        // Stops the animator that setCheckedNoEvent may just have started, so progress stays at
        // its end value.
        animator?.cancel()
        progress = if (checked) 1f else 0f
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(trackWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(trackHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = (height - trackHeight) / 2f
        track.set(left, top, left + trackWidth, top + trackHeight)
        val radius = trackHeight / 2f
        paint.color = blend(
            ContextCompat.getColor(context, R.color.sky_color_control_off),
            ContextCompat.getColor(context, R.color.sky_color_accent), progress
        )
        canvas.drawRoundRect(track, radius, radius, paint)
        paint.color = ContextCompat.getColor(context, R.color.sky_switch_thumb)
        // The thumb is 2 dp smaller in radius than half the track height, leaving a rim of track
        // around it.
        val thumbRadius = radius - resources.displayMetrics.density * 2
        // The centre travels trackWidth - trackHeight: with 48 by 24 px, radius 12, it is left +
        // 12 at progress 0 and left + 36 at 1.
        val cx = track.left + radius + (trackWidth - trackHeight) * progress
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint)
    }

    private fun blend(from: Int, to: Int, f: Float): Int {
        // Each 8-bit channel, alpha included, is mixed linearly: at f = 0.5, 0x00 and 0xff give
        // 127.
        fun ch(shift: Int) = (((from shr shift) and 0xff) * (1 - f) + ((to shr shift) and 0xff) * f).toInt() shl shift
        return ch(24) or ch(16) or ch(8) or ch(0)
    }
}
