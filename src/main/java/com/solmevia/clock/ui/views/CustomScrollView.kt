/*
 * A vertical scroll view that, when a touch is lifted, may snap to the top or to one of two fixed
 * offsets, depending on how far it is scrolled. dispatchTouchEvent feeds every event to a
 * GestureDetector first. An ACTION_UP that the detector reports as handled skips the snap; any
 * other lift posts scrollReleaseTask. The view can also be disabled entirely, or told to keep its
 * parent from intercepting touches.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.solmevia.clock.R
import app.log.Logger
import kotlin.math.abs

class CustomScrollView : NestedScrollView{

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        // The first attribute of the CustomScrollView styleable sets localTimeTopPadding, falling
        // back to the clock_local_time_top dimension.
        val tDefault = resources.getDimensionPixelSize(R.dimen.clock_local_time_top)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomScrollView)
        localTimeTopPadding = a.getDimensionPixelSize(0, tDefault)
        a.recycle()

        // Property initializers run before this constructor body, so the heights and divider that
        // the task reads are already set.
        scrollReleaseTask = Runnable {
            // Within one divider height of mTouchOffset the view scrolls home; within 30 divider
            // heights it snaps to whichever of shortHeight and tallHeight is nearer; farther than
            // that it stays. With a 10 px divider and heights of 178 and 888, a scrollY of 250 is
            // 72 from short and 638 from tall, so it snaps to 178.
            if(Math.abs(scrollY-mTouchOffset) < smoothDividerHeight)
                smoothScrollTo(0, 0)
            else if(Math.abs(scrollY-mTouchOffset) < 30*smoothDividerHeight )
                if(Math.abs(scrollY - shortHeight) < Math.abs(scrollY - tallHeight))
                    smoothScrollTo(0, shortHeight)
                else
                    smoothScrollTo(0, tallHeight)
        }

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener(){
            override fun onDoubleTap(e: MotionEvent?): Boolean {
                return true
            }
            override fun onLongPress(e: MotionEvent?) {
            }
            // A moderate fling inside the top padding snaps like a release.
            private val flingListener = ScrollViewGestureListener(this@CustomScrollView)
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
                flingListener.onFling(e1, e2, velocityX, velocityY)
            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                //左右滑动,调度事件继续，让子view消费事件
                if(abs(distanceX) > abs(distanceY))
                    return false
                mIsTouchReleased = (e2?.action == MotionEvent.ACTION_UP)
                //上下滑动,当前view停止调度，自己消费事件.
                return true
            }
        })
    }

    @JvmField
    val shortHeight = resources.getDimensionPixelSize(R.dimen.dp_178)
    @JvmField
    val tallHeight = resources.getDimensionPixelSize(R.dimen.dp_888)

    private var gestureDetector: GestureDetector

    var canInterceptScrollVerticallyEvent = false

    private var mIsTouchReleased = false
    private var mTouchOffset = 0
    var scrollEnabled = true
    @JvmField
    var localTimeTopPadding: Int

    private val smoothDividerHeight = resources.getDimensionPixelSize(R.dimen.world_clock_smooth_divider_height)

    @JvmField
    val scrollReleaseTask: Runnable

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if(!scrollEnabled)
            // A disabled view swallows every event without dispatching it, so neither this view
            // nor its children scroll or receive touches.
            return true
        var action = ev.action
        mIsTouchReleased = (action == MotionEvent.ACTION_UP)

        val result = gestureDetector.onTouchEvent(ev)
        if(result){
            Logger.debug("CustomScrollView", "gesture deal it")
            return super.dispatchTouchEvent(ev)
        }

        if(action == MotionEvent.ACTION_UP){
            // Removing before posting keeps at most one snap pending, and posting lets the snap
            // run after super has handled the lift.
            removeCallbacks(scrollReleaseTask)
            post(scrollReleaseTask)
        }
        return super.dispatchTouchEvent(ev)
    }

    /** Scrolls to the vertical offset y (and x), smoothly or at once. */
    fun scrollToOffset(y: Int, x: Int, smooth: Boolean) {
        if (smooth) smoothScrollTo(x, y) else scrollTo(x, y)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        //持有配置，决定当前配置是否可以截走事件
        if(canInterceptScrollVerticallyEvent)
            parent.requestDisallowInterceptTouchEvent(true)
        val r = super.onInterceptTouchEvent(ev)
        return r
    }

}
