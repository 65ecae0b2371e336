/*
 * Draws an analog clock from a face bitmap and three hand bitmaps, each rotated about a pivot set
 * 14.5 dp above the view's middle. The lambda given to the ticker at construction takes a time in
 * milliseconds, splits it into hour, minute and second fields and requests a redraw. onDraw turns
 * those fields into angles and fires onOneMinuteCallBack when the minute changes. Hand bitmaps
 * load on attach and the face on measure, all through the shared BitmapCache, whose closing flag
 * is kept equal to night mode. releaseTimer detaches the ticker.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.clock.helpers.AlarmClockHelper
import app.log.Logger
import com.android.app_base.util.dp2px
import com.solmevia.clock.R
import com.solmevia.clock.ui.views.utils.BitmapCache
import com.solmevia.clock.ui.views.utils.WorldSecondTimer
import java.util.Calendar

class SkyClockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Time fields are written by the ticker lambda and read only by onDraw.
     */
    private var hours = 0
    private var minutes = 0
    private var seconds = 0
    /**
     * Minute seen at the previous draw, used to detect a minute change; it starts at 0.
     */
    private var lastMinute = 0

    private var clockFaceBitmap: Bitmap? = null
    private var hourHandBitmap: Bitmap? = null
    private var secondHandBitmap: Bitmap? = null
    private var minuteHandBitmap: Bitmap? = null

    /**
     * Receives System.currentTimeMillis at the first draw after the minute field changes, not the
     * ticker's time.
     */
    var onOneMinuteCallBack: ((Long) -> Unit)? = null

    var mCenterX = 0f
    var mCenterY = 0f
    private val paint = Paint().apply {
        this.style = Paint.Style.FILL
    }

    var ticker: WorldSecondTimer? = null

    init {
        paint.isAntiAlias = true
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.isFilterBitmap = true

        // The calendar uses the default time zone, so the hands follow the device's local time.
        ticker = WorldSecondTimer { second ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = second
            calendar.set(Calendar.MILLISECOND, 0)
            hours = calendar.get(Calendar.HOUR_OF_DAY)
            minutes = calendar[Calendar.MINUTE]
            seconds = calendar[Calendar.SECOND]
            invalidate()
        }
    }

    /**
     * Pauses the ticker and swaps its tick for a no-op so that late ticks cannot touch this view.
     * After this the view has no ticker and its time stops changing.
     */
    fun releaseTimer() {
        ticker?.isPaused = true
        ticker?.onTick = {}
        ticker = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.info("SkyClockView", "onAttachedToWindow")
        // The hand bitmaps are fetched from BitmapCache again on every attach.
        hourHandBitmap = BitmapCache.getInstance().loadResourceBitmap(R.drawable.hour_hand)
        minuteHandBitmap = BitmapCache.getInstance().loadResourceBitmap(R.drawable.minute_hand)
        secondHandBitmap = BitmapCache.getInstance().loadResourceBitmap(R.drawable.second_hand)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.info("SkyClockView", "onDetachedFromWindow")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mCenterX = width / 2f
        // The pivot is 14.5 dp above the vertical middle, and every hand rotates about it.
        mCenterY = height / 2f - dp2px(14.5f)

        // The face exists only after onMeasure. When the cache's closing flag differs from the
        // current night mode, the flag is updated and the face is reloaded at width × width.
        if(clockFaceBitmap != null) {
            val closing = AlarmClockHelper.isNightMode(context)
            if (BitmapCache.getInstance().closing != closing) {
                BitmapCache.getInstance().closing = closing
                clockFaceBitmap = BitmapCache.getInstance().loadAssetBitmap("clock.png", closing, width.toFloat(), width.toFloat())
            }
            clockFaceBitmap?.let {
                // The face is drawn 16 raw pixels above the top edge, not 16 dp.
                canvas.drawBitmap(it, 0f, -16f, null)
            }
        }

        val hour: Double = (this.hours % 12).toDouble()
        val hourCount: Double = hour + this.minutes * 1.0 / 60
        // Angle is counted in minute marks and then multiplied by 6° per mark. Example: at 15:30
        // the hour is 3, hourCount is 3.5 and angle1 is 17.5, which gives 105°.
        val angle1: Double  = (hourCount * 1.0) / 12 * 60

        hourHandBitmap?.let {
            canvas.save()
            var degrees = (angle1 * 6).toFloat()
            canvas.rotate(degrees, mCenterX, mCenterY)
            // The bitmap's bottom sits 2 dp below the pivot, so the unrotated hand points to 12.
            canvas.drawBitmap(
                it,
                mCenterX - (it.width / 2f),
                mCenterY - it.height + dp2px(2f),
                paint
            )
            canvas.restore()
        }

        // Seconds make the minute hand move smoothly. Example: 30 min 15 s gives 30.25, which is
        // 181.5°.
        val minuteCount: Double = this.minutes  + seconds / 60.0
        val angle2 = minuteCount
        minuteHandBitmap?.let {
            canvas.save()
            val degrees = (angle2 * 6).toFloat()
            canvas.rotate(degrees, mCenterX, mCenterY)
            canvas.drawBitmap(
                it,
                mCenterX - (it.width / 2f),
                mCenterY - it.height + dp2px(2.2f),
                paint
            )
            canvas.restore()
        }

        // Whole seconds only, so the second hand jumps 6° per tick. Example: 45 s gives 270°.
        val secondCount: Int = this.seconds
        val angle3 = secondCount
        secondHandBitmap?.let {
            canvas.save()
            val degrees = (angle3 * 6).toFloat()
            canvas.rotate(degrees, mCenterX, mCenterY)
            // The bottom sits 16 dp below the pivot, which leaves a tail past the centre.
            canvas.drawBitmap(
                it,
                mCenterX - (it.width / 2f),
                mCenterY - (it.height - dp2px(16f)),
                paint
            )
            canvas.restore()
        }

        // This runs only when a frame is drawn. Because lastMinute starts at 0, the first draw at
        // any minute other than 0 fires the callback.
        if (this.minutes != this.lastMinute) {
            this.onOneMinuteCallBack?.invoke(System.currentTimeMillis())
            this.lastMinute = this.minutes
        }

    }

    /**
     * Forces a square with the measured width as its side, or the screen width when that is 0. The
     * face bitmap is reloaded at that size on every measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var size = this.measuredWidth
        if (size == 0) {
            size = resources.displayMetrics.widthPixels
        }
        setMeasuredDimension(size, size)
        clockFaceBitmap = BitmapCache.getInstance().loadAssetBitmap("clock.png", BitmapCache.getInstance().closing, size.toFloat(), size.toFloat())
    }

}
