/*
 * Draws a stopwatch face: a dial bitmap, a small minutes sub-dial, the elapsed-time text, optional
 * mark-time text, a minute hand that turns around the sub-dial's center and a second pointer that
 * turns around the main center. Callers push state through secondTime, minuteTime, setSecondTime,
 * setMarkTime and setMarkTimeVisibility. Most setters redraw only when the value changes, but
 * minuteTime never triggers a redraw on its own. onMeasure forces a square size and loads the dial
 * and sub-dial bitmaps, onAttachedToWindow loads the hand and pointer bitmaps, and onDraw places
 * everything from the current width and height.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.clock.helpers.AlarmClockHelper
import app.log.Logger
import com.android.app_base.util.SKY_CLOCK_MEDIUM_TYPE_FACE
import com.android.app_base.util.dp2px
import com.solmevia.clock.R
import com.solmevia.clock.ui.views.utils.BitmapCache
import com.solmevia.clock.ui.views.utils.WorldSecondTimer

class SkyStopWatchSecondView : View {

    //用于二级针旋转
    var secondTime = 0f
        set(value) {
            // Equal values are ignored, so setting the same second again causes no redraw; in
            // onDraw the pointer turns secondTime times 6 degrees, so 15 gives 90 degrees.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    //用于分针旋转
    var minuteTime = 0f
    private var maxMinuteTime = 0f
    private var dialBitmap: Bitmap? = null
    private var timerPointerBitmap: Bitmap? = null
    private var minutesBgBitmap: Bitmap? = null
    private var minuteHandBitmap: Bitmap? = null
    private var centerX = 0f
    private var centerY = 0f
    /**
     * minutesCenterX and pivotY are set only in onDraw, and only when minutesBgBitmap is loaded;
     * until then the minute hand turns around (0, 0).
     */
    private var minutesCenterX = 0f
    private var pivotY = 0f
    private var timeStr: String = "00:00.00"
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    private var markTimeStr: String = "00:00.00"
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    /**
     * The JVM name of this private setter is changed because its default name and signature would
     * clash with the public setMarkTimeVisibility(Int) below.
     */
    @set:JvmName("applyMarkTimeVisibility")
    private var markTimeVisibility: Int = View.GONE
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private val bitmapPaint: Paint = Paint()
    private val timeTextPaint: Paint = Paint()
    private val markTextPaint: Paint = Paint()
    /**
     * Every callback from the WorldSecondTimer redraws the view.
     */
    val timer = WorldSecondTimer {
        invalidate()
    }

    /**
     * These offsets are measured down from the top of the view, not from its center.
     */
    private val timeTextOffset = dp2px(105f)
    private val markTextOffset = dp2px(142f)

    private val minutesBgOffset = dp2px(192f)
    private val minutesBgSize = dp2px(60f)

    init {
        val coverPaint = Paint()
        coverPaint.color = Color.parseColor("#1a000000")
        coverPaint.style = Paint.Style.FILL

        bitmapPaint.apply {
            isAntiAlias = true
            // Assigning flags replaces every paint flag, so isFilterBitmap has to be set after
            // this line or bitmap filtering would be lost.
            flags = Paint.ANTI_ALIAS_FLAG
            isFilterBitmap = true
        }

        timeTextPaint.apply {
            isAntiAlias = true
            textSize = resources.getDimension(R.dimen.sp_28)
            color = resources.getColor(R.color.sky_design_dynamic_color_textPrimary)
            typeface = SKY_CLOCK_MEDIUM_TYPE_FACE()
            textAlign = Paint.Align.CENTER
            letterSpacing = 0f
        }

        markTextPaint.apply {
            isAntiAlias = true
            textSize = resources.getDimension(R.dimen.sp_14)
            color = resources.getColor(R.color.sky_design_dynamic_color_textSecondary)
            typeface = SKY_CLOCK_MEDIUM_TYPE_FACE()
            textAlign = Paint.Align.CENTER
            // Tabular figures give each digit the same width, so the centered mark text does not
            // shift as its digits change.
            fontFeatureSettings = "tnum"
        }

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * This sets the displayed time text, not the secondTime angle property.
     */
    fun setSecondTime(secondTime: String) {
        timeStr = secondTime
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.info("SkyStopWatchView", "onAttachedToWindow")

        // The hand and pointer bitmaps load when the view is attached; the dial and sub-dial
        // bitmaps load in onMeasure.
        timerPointerBitmap = BitmapCache.getInstance().loadResourceBitmap(R.drawable.timerpointer_light)
        minuteHandBitmap = BitmapCache.getInstance().loadResourceBitmap(R.drawable.stopwatch_minutehand)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.info("SkyStopWatchView", "onDetachedFromWindow")

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        centerX = width.toFloat() / 2
        // The rotation center of the second pointer sits 14.5 dp above the middle of the view.
        centerY = height.toFloat() / 2 - dp2px(14.5f)

        dialBitmap?.let {
            canvas.drawBitmap(it, 0f, -16f, null)
        }

        minutesBgBitmap?.let {
            minutesCenterX = centerX
            pivotY = minutesBgOffset + it.height / 2f

            canvas.drawBitmap(it, centerX - it.width / 2f, minutesBgOffset, null)
        }

        // drawText places the baseline at y, so adding the text size moves the text down to sit
        // roughly below the offset.
        canvas.drawText(timeStr, centerX, timeTextOffset + timeTextPaint.textSize, timeTextPaint)
        if (markTimeVisibility == View.VISIBLE) {
            canvas.drawText(
                markTimeStr,
                centerX,
                markTextOffset + markTextPaint.textSize,
                markTextPaint
            )
        }

        // The value is truncated to half-units and each half-unit turns the hand 6 degrees:
        // minuteTime 2.7 becomes 5, which gives 30 degrees.
        val degrees = (minuteTime * 2).toInt().toDouble()
        minuteHandBitmap?.let {
            canvas.save()
            canvas.rotate((degrees * 6).toFloat(), minutesCenterX,pivotY)
            // The hand's bottom edge is placed 2 dp below the pivot, so the hand points up from
            // the sub-dial center before rotation.
            canvas.drawBitmap(
                it,
                minutesCenterX - it.width / 2f,
                (pivotY - it.height)+ dp2px(2f),
                bitmapPaint
            )
            canvas.restore()
        }

        if (minuteTime > maxMinuteTime){
            maxMinuteTime = minuteTime
        }

        timerPointerBitmap?.let {
            canvas.save()
            // 60 seconds make one full turn; the pointer's bottom edge sits 16 dp below the
            // center.
            canvas.rotate((secondTime * 6), centerX, centerY)
            canvas.drawBitmap(
                it,
                centerX - it.width / 2f,
                centerY - (it.height - dp2px(16f)),
                bitmapPaint
            )
            canvas.restore()
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var measureWidth = measuredWidth
        // When the measured width is 0, the screen width is used instead; the height is then set
        // equal to the width, so the view is always square.
        if (measureWidth == 0) {
            measureWidth = resources.displayMetrics.widthPixels
        }
        setMeasuredDimension(measureWidth, measureWidth)

        // Both bitmaps are loaded for the night mode in effect at measure time; onDraw does not
        // check for a mode change.
        dialBitmap =
            BitmapCache.getInstance()
                .loadAssetBitmap(
                    "TimerBg.png",
                    AlarmClockHelper.isNightMode(context),
                    measureWidth.toFloat(),
                    measureWidth.toFloat()
                )

        minutesBgBitmap =
            BitmapCache.getInstance()
                .loadAssetBitmap(
                    "minutesBg.png",
                    AlarmClockHelper.isNightMode(context),
                    minutesBgSize,
                    minutesBgSize
                )
    }

    fun setMarkTime(markTime: String) {
        markTimeStr = markTime
    }

    fun setMarkTimeVisibility(visibility: Int) {
        markTimeVisibility = visibility
    }


}
