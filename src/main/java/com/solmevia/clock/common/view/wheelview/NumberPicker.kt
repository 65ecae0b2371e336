package com.solmevia.clock.common.view.wheelview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.picker.ValueChangeListener
import app.picker.ValueFormatter
import com.solmevia.clock.R
import kotlin.math.abs

/**
 * The wheel picker of the timer and of the alarm time: a column of values between [minValue] and
 * [maxValue] with the selected one in the middle. Dragging moves the column; every row that
 * passes the middle steps the value by one, and a fling keeps stepping for its length. With the
 * selector wheel wrapping the values cycle (59 is followed by 0), else they stop at the ends.
 */
open class NumberPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var minValue = 0
        set(min) {
            field = min
            if (maxValue < min) maxValue = min
            if (value < min) value = min
            invalidate()
        }

    var maxValue = 0
        set(max) {
            field = max
            if (minValue > max) minValue = max
            if (value > max) value = max
            invalidate()
        }

    /** The selected value; setting it tells no listener. */
    var value = 0
        set(v) {
            field = v.coerceIn(minValue, maxValue)
            invalidate()
        }

    /** Height of one row in pixels. */
    @JvmField
    var itemHeight = resources.getDimensionPixelSize(R.dimen.sky_number_picker_item_height)

    /** How far the column is dragged from its rest position, in pixels (down is positive). */
    @JvmField
    var scrollOffset = 0f

    /** Delay between steps while a step repeats (ms). */
    @JvmField
    var repeatInterval = 300L

    private var wrapSelectorWheel = true
    private var borderFeedback = false
    private var formatter: ValueFormatter? = null
    private var displayedValues: Array<String>? = null
    private var onValueChangeListener: ValueChangeListener? = null
    private var valueChangedListener: ValueChangeListener? = null
    private var lastY = 0f
    private var velocityTracker: VelocityTracker? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimension(R.dimen.sky_number_picker_text_size)
    }

    init {
        setWillNotDraw(false)
    }

    fun setWrapSelectorWheel(wrap: Boolean) {
        wrapSelectorWheel = wrap
        invalidate()
    }

    fun setBorderFeedback(enabled: Boolean) {
        borderFeedback = enabled
    }

    fun setFormatter(formatter: ValueFormatter?) {
        this.formatter = formatter
        invalidate()
    }

    fun setDisplayedValues(values: Array<String>?) {
        displayedValues = values
        invalidate()
    }

    /** Told the picker and its new value each time a drag, fling or step changes it. */
    fun setOnScrollListener(listener: ValueChangeListener?) {
        onValueChangeListener = listener
    }

    /** A second listener, told of the same changes as the scroll listener. */
    fun setOnValueChangedListener(listener: ValueChangeListener?) {
        valueChangedListener = listener
    }

    /** Steps the value one up (or down), wrapping or stopping at the ends. */
    fun changeValueByOne(increment: Boolean) {
        step(if (increment) 1 else -1)
    }

    /** Returns false when the value stood at an end and the wheel does not wrap. */
    private fun step(delta: Int): Boolean {
        var next = value + delta
        if (next > maxValue || next < minValue) {
            if (!wrapSelectorWheel) {
                if (borderFeedback) performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                return false
            }
            val count = maxValue - minValue + 1
            next = minValue + Math.floorMod(next - minValue, count)
        }
        if (next != value) {
            value = next
            onValueChangeListener?.onValueChanged(this, next)
            valueChangedListener?.onValueChanged(this, next)
        }
        return true
    }

    private fun textOf(v: Int): String =
        displayedValues?.getOrNull(v - minValue) ?: formatter?.format(v) ?: v.toString()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (paint.measureText(textOf(maxValue)) * 2).toInt() + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(itemHeight * VISIBLE_ROWS + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val textOffset = (paint.descent() + paint.ascent()) / 2
        for (row in -VISIBLE_ROWS / 2 - 1..VISIBLE_ROWS / 2 + 1) {
            var v = value + row
            if (v > maxValue || v < minValue) {
                if (!wrapSelectorWheel || maxValue == minValue) continue
                v = minValue + Math.floorMod(v - minValue, maxValue - minValue + 1)
            }
            val y = cy + row * itemHeight + scrollOffset
            val distance = abs(y - cy) / itemHeight
            paint.color = ContextCompat.getColor(
                context, if (distance < 0.5f) R.color.sky_text_color_dn_primary else R.color.sky_text_color_dn_tertiary
            )
            canvas.drawText(textOf(v), cx, y - textOffset, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                scrollBy(event.y - lastY)
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.computeCurrentVelocity(1000)
                val velocity = velocityTracker?.yVelocity ?: 0f
                // A fling travels about a tenth of a second at its release speed.
                if (event.actionMasked == MotionEvent.ACTION_UP) scrollBy(velocity / 10)
                scrollOffset = 0f
                velocityTracker?.recycle()
                velocityTracker = null
                invalidate()
            }
        }
        return true
    }

    /** Moves the column by dy pixels; each half row past the middle steps the value. */
    private fun scrollBy(dy: Float) {
        scrollOffset += dy
        while (scrollOffset > itemHeight / 2f) {
            if (!step(-1)) {
                scrollOffset = 0f
                break
            }
            scrollOffset -= itemHeight
        }
        while (scrollOffset < -itemHeight / 2f) {
            if (!step(1)) {
                scrollOffset = 0f
                break
            }
            scrollOffset += itemHeight
        }
        invalidate()
    }

    private companion object {
        const val VISIBLE_ROWS = 5
    }
}
