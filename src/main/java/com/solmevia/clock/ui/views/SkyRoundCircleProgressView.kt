/*
 * Draws a circular progress ring over a background image: a full oval track in a weak background
 * color, with an arc in the theme color that sweeps clockwise from the top in proportion to
 * progress. onMeasure loads a square background bitmap from BitmapCache at the measured width and
 * fixes the ring's rectangle. onDraw paints the bitmap, then the track and the arc. Whenever night
 * mode differs from lastDarkMode, onDraw re-reads both paint colors and reloads the bitmap.
 * Setting progress clamps it to 0..1 and triggers a redraw.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.clock.helpers.AlarmClockHelper
import app.log.Logger
import com.android.app_base.util.dp2px
import com.solmevia.clock.R
import com.solmevia.clock.ui.views.utils.BitmapCache

class SkyRoundCircleProgressView : View {
    private val diameter = dp2px(132f)
    private val bgPaintLazy = lazy { Paint() }
    private val bgPaint by bgPaintLazy
    private val mPaintLazy = lazy { Paint() }
    private val mPaint by mPaintLazy
    private val mRectFLazy = lazy { RectF() }
    private val mRectF by mRectFLazy
    /**
     * Night mode the colors and background were last read for; onDraw compares against it to
     * decide when to re-read colors and the background.
     */
    private var lastDarkMode = AlarmClockHelper.isNightMode(context)
    private var backgroundBitmap: Bitmap? = null

    /**
     * Both paints draw 4 dp strokes with round caps, so the arc's ends are rounded rather than
     * square.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val circleWidth = dp2px(4f)
        bgPaint.apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            color = context.getColor(R.color.sky_design_dynamic_color_bgBaseWeak)
            style = Paint.Style.STROKE
            strokeWidth = circleWidth
        }
        mPaint.apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            color = context.getColor(R.color.sky_design_dynamic_color_bgTheme1)
            strokeWidth = circleWidth
            style = Paint.Style.STROKE
        }
    }

    /**
     * Clamped on write, so -0.2 becomes 0 and 1.5 becomes 1; the default of 1 shows a full ring.
     */
    var progress = 1.0f
        set(value) {
            field = when {
                value < 0 -> 0f
                value > 1 -> 1f
                else -> value
            }
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
        // Progress 0.25 gives a 90 degree sweep which, starting at -90, runs from the top of the
        // ring to its right side.
        val sweep = 360 * progress
        val isNightMode = AlarmClockHelper.isNightMode(context)
        // Night mode is checked on every draw. When it has changed, the colors are read again from
        // the same resource ids and the background is loaded again at the current width.
        if (isNightMode != lastDarkMode) {
            lastDarkMode = isNightMode
            bgPaint.color =
                context.getColor(R.color.sky_design_dynamic_color_bgBaseWeak)
            mPaint.color =
                context.getColor(R.color.sky_design_dynamic_color_bgTheme1)
            backgroundBitmap = BitmapCache.getInstance().loadAssetBitmap(
                "counter_bg.png",
                isNightMode, width.toFloat(), width.toFloat()
            )
        }
        // With a stroke paint the oval is the full ring track, and the progress arc is drawn over
        // it.
        canvas.drawOval(mRectF, bgPaint)
        canvas.drawArc(mRectF, -90f, sweep, false, mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val newHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // The bitmap is loaded again on every measure pass, sized width by width, so it is square
        // even when the height differs.
        backgroundBitmap = BitmapCache.getInstance().loadAssetBitmap(
            "counter_bg.png",
            AlarmClockHelper.isNightMode(context), newWidth.toFloat(), newWidth.toFloat()
        )
        // The rectangle is fixed in dp and does not depend on the measured size: it starts 60 dp
        // from the left and 50 dp from the top, and each side is diameter times two, which is 264
        // dp.
        mRectF.apply {
            left = dp2px(60f)
            right = left + diameter * 2
            top = dp2px(50f)
            bottom = top + diameter * 2
        }
        setMeasuredDimension(newWidth, newHeight)
        Logger.debug("SkyRoundCircleProgressView", "onMeasure:$newHeight,$newHeight")
    }
}
