/*
 * Shows overscroll on a RecyclerView by translating the whole view along its scroll axis and
 * springing it back to zero. Touches go through onTouch to the active touch handler while dragging
 * and on release. A fling records its velocity along the axis. A scroll listener calls
 * startFlingOverScroll while the list settles, so at an edge the fling spring starts from the
 * scroller's current velocity. Both springs are built for the property chosen by the current
 * orientation, so initOverScrollAnims must run again when the orientation changes. Offsets set
 * through setTransition are reported to the registered listeners, including the scroll bar's
 * delegate.
 */
package com.solmevia.skydesign.overscroll

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmevia.skydesign.scrollbar.SkyVerticalScrollBar
import scrollable.ScrollBarDrawListener
import scrollable.SkyScrollable
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import util.initAttributes
import scroll.OverScrollListener
import scroll.ScrollConfig
import kotlin.math.abs

open class SkyOverScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr),
    View.OnTouchListener, ScrollConfig, SkyScrollable {
    private val overScrollListener: MutableList<OverScrollListener> by lazy {
        mutableListOf()
    }

    // A LinearLayoutManager's orientation always takes precedence over the given value.
    override var orientation: Int = (layoutManager as? LinearLayoutManager)?.orientation ?: LinearLayoutManager.VERTICAL
        set(value) {
            val manager = layoutManager as? LinearLayoutManager
            field = manager?.orientation ?: value
        }
    private var scrollableDrawListener: ScrollBarDrawListener? = null
    val scrollBar: SkyVerticalScrollBar
        get() = mScrollBar
    var releaseHandler: RecyclerViewOverScrollHandler
    @JvmField
    var edgeTouchHandler: RecyclerOverScrollTouchHandler
    var dragTouchHandler: RecyclerOverScrollTouchHandler
    /**
     * Building the scroll bar also subscribes its delegate to overscroll offsets; init forces this
     * through setupScrollableView.
     */
    private val mScrollBar: SkyVerticalScrollBar by lazy {
        val scrollBar: SkyVerticalScrollBar = SkyVerticalScrollBar(this, context)
        addOverScrollListener(scrollBar.delegateListener)
        scrollBar
    }

    override var enableOverScroll = false
    override var enableFlingOverScroll = true
    override var dragStiffness = 200.0f
    override var dragDampingRatio = 0.9f
    override var flingStiffness = 200.0f
    override var flingDampingRatio = 0.9f
    /**
     * Axis velocity of the last accepted fling, used only for its sign in startFlingOverScroll;
     * every touch event that reaches the handling code resets it to 0.
     */
    private var lastFlingVelocity = 0
    @JvmField
    var activeTouchHandler: OverScrollTouchHandler? = null
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    val touchState = OverScrollState()
    override var dragOverScrollAnim: SpringAnimation? = null
    override var flingOverScrollAnim: SpringAnimation? = null
    var forwardRatio = 0.5f
    val touchDragRatioBack = 1.0f
    override var velocityRatio = 1.0f
    var maxOffset = 0.0f
    var halfHeight = 0.0f
    private var initialized = false
    override var enableScrollBar = false
    private val transition: Float
        private get() = if (orientation == LinearLayoutManager.HORIZONTAL) translationX else translationY
    /**
     * The current OverScroller velocity truncated to an Int; startFlingOverScroll applies the
     * direction from lastFlingVelocity.
     */
    private val velocity: Int
        private get() {
            return overScroller.currVelocity.toInt()
        }
    private val animationUpdateListener: DynamicAnimation.OnAnimationUpdateListener by lazy {
        OverScrollDispatcher(this, 1)
    }
    private var skyTouchListener: View.OnTouchListener? = null

    // RecyclerView keeps its OverScroller private, so it is read via reflection to get the fling velocity.
    private val overScroller: OverScroller by lazy {
        val mViewFlinger = RecyclerView::class.java.getDeclaredField("mViewFlinger")
        mViewFlinger.isAccessible = true
        val holder = mViewFlinger[this]
        val field = holder.javaClass.getDeclaredField("mOverScroller")
        field.isAccessible = true
        field[holder] as OverScroller
    }

    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val sball = scrollableDrawListener
        if (sball != null) {
            // The listener is cast to the scroll bar type, so only a SkyVerticalScrollBar may be
            // set; it is drawn after the children so it sits on top.
            val scrollBall = sball as SkyVerticalScrollBar
            if (scrollBall.enabled) {
                scrollBall.onDraw(canvas)
            }
        }
    }

    override fun getRealScrollableView(): View = this

    fun addOverScrollListener(overScrollListener: OverScrollListener) {
        this.overScrollListener.add(overScrollListener)
    }

    final override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val ret: Boolean = super.fling(velocityX, velocityY)
        this.lastFlingVelocity = if (this.orientation == LinearLayoutManager.HORIZONTAL)
            velocityX
        else
            velocityY
        // The velocity is dropped when the fling was not started, or when the view is already
        // translated and the speed is under 8000. For example, translated by 20 px with velocityY
        // 5000, it becomes 0, which startFlingOverScroll treats as a non-positive direction.
        if (!ret || this.transition != 0.0f && abs(this.lastFlingVelocity) < 8000) {
            this.lastFlingVelocity = 0
        }
        return ret
    }

    fun resetOverScroll() {
        var skyOverScrollAnimation: SpringAnimation? = this.dragOverScrollAnim
        skyOverScrollAnimation?.cancel()
        skyOverScrollAnimation = this.flingOverScrollAnim
        skyOverScrollAnimation?.cancel()
        // Snapping to zero also reports offset 0 to every listener.
        this.setTransition(0.0f)
    }

    fun isAtEnd() = if (this.orientation == LinearLayoutManager.HORIZONTAL)
        !this.canScrollHorizontally(1) else !this.canScrollVertically(1)

    fun isAtStart() = if (this.orientation == LinearLayoutManager.HORIZONTAL)
        !this.canScrollHorizontally(-1) else !this.canScrollVertically(-1)

    fun initOverScrollAnims() {
        this.initialized = true
        // The shared update listener is detached from the previous springs before they are
        // replaced, so only the new pair feeds it.
        this.dragOverScrollAnim?.removeUpdateListener(this.animationUpdateListener)
        this.flingOverScrollAnim?.removeUpdateListener(this.animationUpdateListener)
        val property =
            if (this.orientation == LinearLayoutManager.HORIZONTAL)
                OverScrollConstants.TRANSLATION_X else OverScrollConstants.TRANSLATION_Y
        // Both springs rest at 0 and read stiffness and damping now, so later changes to those
        // fields need another call.
        val scrollAnim = SpringAnimation(this, property, 0f)
        val cfg = scrollAnim.spring
        cfg.setStiffness(this.dragStiffness)
        cfg.setDampingRatio(this.dragDampingRatio)
        this.dragOverScrollAnim = scrollAnim
        val flingScrollAnim = SpringAnimation(this, property, 0f)
        val flingCfg = flingScrollAnim.spring
        flingCfg.setStiffness(this.flingStiffness)
        flingCfg.setDampingRatio(this.flingDampingRatio)
        this.flingOverScrollAnim = flingScrollAnim
        this.dragOverScrollAnim?.addUpdateListener(this.animationUpdateListener)
        this.flingOverScrollAnim?.addUpdateListener(this.animationUpdateListener)
    }

    fun notifyOverScrollListeners(offset: Float) {
        for (listener in overScrollListener) {
            // Offsets are truncated toward zero, so -12.7 becomes -12.
            listener.onOverScroll(offset.toInt())
        }
    }

    fun setTransition(offset: Float) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            translationX = offset
        } else {
            translationY = offset
        }
        this.notifyOverScrollListeners(offset)
    }

    final override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // A zero height keeps the previous halfHeight.
        if (height > 0) {
            this.halfHeight = height.toFloat() / 2.0f
        }
    }

    final override fun onTouch(view: View, event: MotionEvent): Boolean {
        var consumed = false
        // With overscroll off, the event is not consumed and RecyclerView scrolls normally.
        if (!this.enableOverScroll) {
            return false
        }
        val listener = this.skyTouchListener
        val consume = listener?.onTouch(view, event) ?: false
        if (consume) {
            return true
        }
        // Any event that gets here stops both springs where they are, so a touch freezes the
        // current translation and the next drag starts from it.
        this.lastFlingVelocity = 0
        this.dragOverScrollAnim?.cancel()
        this.flingOverScrollAnim?.cancel()
        consumed = when (event.actionMasked) {
            // ACTION_DOWN remembers the pointer and consumes nothing, so normal scrolling can
            // still begin.
            0 -> {
                this.activePointerId = event.getPointerId(event.actionIndex)
                false
            }
            // On ACTION_POINTER_DOWN the new pointer takes over, and the drag distance restarts
            // from the current translation.
            5 -> {
                val actIdx: Int = event.actionIndex
                this.activePointerId = event.getPointerId(actIdx)
                val currentTransition: Float = transition
                this.touchState.dragDistance = currentTransition
                false
            }
            // ACTION_MOVE is consumed only if the active handler says so.
            2 -> {
                activeTouchHandler?.consumeTouch(event) ?: false
            }
            // ACTION_CANCEL and ACTION_UP both end the drag through the handler's release.
            3,
            1 -> {
                activeTouchHandler?.onRelease() ?: false
            }
            // On ACTION_POINTER_UP, if the active pointer lifted, the id becomes 1 when it was at
            // index 0, otherwise 0.
            6 -> {
                if (activePointerId == event.getPointerId(event.actionIndex)) {
                    this.activePointerId = if (event.actionIndex != 0) 0 else 1
                }
                false
            }
            else -> consumed
        }
        return consumed
    }

    fun setFlingVelocityRatio(ratio: Float) {
        this.resetOverScroll()
        // Non-positive ratios fall back to 1, so 0.0 or -2.0 both give 1.0.
        this.velocityRatio = ratio.takeIf { it > 0.0f } ?: 1.0f
    }

    override fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        super.setLayoutManager(layoutManager)
        val mng = layoutManager as? LinearLayoutManager
        if (mng != null) {
            this.orientation = mng.orientation
            // Springs are rebuilt only after the first initialization, because their animated
            // property depends on the orientation just set.
            if (this.initialized) {
                this.initOverScrollAnims()
            }
        }
    }

    fun setRealScrollViewForScrollBar(view: View?) {
        // Intentionally empty: the scroll bar is attached to this view.
    }

    fun setScrollBarEnable(isEnable: Boolean) {
        // Reading mScrollBar creates the scroll bar on first use.
        val scrollBar = mScrollBar
        scrollBar.enabled = isEnable
        scrollBar.scrollableDelegate?.setEnabled(isEnable)
    }

    override fun setSkyScrollableOnDrawListener(listener: ScrollBarDrawListener?) {
        scrollableDrawListener = listener
    }

    override fun setSkyScrollableViewTouchListener(listener: View.OnTouchListener?) {
        skyTouchListener = listener
    }

    init {
        // Attributes are applied before the springs are built, so the springs pick up any
        // stiffness and damping values set by then.
        initAttributes(attrs, context)
        initOverScrollAnims()
        setOnTouchListener(this)
        // A fling that reaches an edge hands its remaining velocity to the fling spring.
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (scrollState == SCROLL_STATE_SETTLING) startFlingOverScroll(this@SkyOverScrollRecyclerView)
            }
        })
        mScrollBar.setupScrollableView(this)
        releaseHandler = RecyclerViewOverScrollHandler(this)
        dragTouchHandler = RecyclerOverScrollTouchHandler(this, 1)
        edgeTouchHandler = RecyclerOverScrollTouchHandler(this, 0)
        activeTouchHandler = edgeTouchHandler
        setOnTouchListener(this)
        // Turns off the platform edge glow so the translation is the only overscroll effect.
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    companion object {
        const val DEFAULT_FLAG = 0

        fun startFlingOverScroll(recyclerView: SkyOverScrollRecyclerView) {
            // The direction comes from the last fling: a positive lastFlingVelocity gives a
            // negative spring start velocity. For example, lastFlingVelocity 4000, a scroller
            // speed of 2500 and velocityRatio 1 start the spring at -2500; a lastFlingVelocity of
            // 0 or less gives +2500.
            val touchDirection = 0f
            val velocity =
                if (recyclerView.lastFlingVelocity > touchDirection)
                    -recyclerView.velocity else recyclerView.velocity
            // Runs on each settling scroll callback, but acts only at either edge, with non-zero
            // speed and with fling overscroll enabled.
            if (recyclerView.isAtEnd() || recyclerView.isAtStart()) {
                if (velocity != 0 && recyclerView.enableFlingOverScroll) {
                    val flingOverScrollAnim = recyclerView.flingOverScrollAnim
                    if (flingOverScrollAnim != null) {
                        flingOverScrollAnim.setStartVelocity(recyclerView.velocityRatio * velocity)
                        flingOverScrollAnim.start()
                    }
                }
            }
        }

        fun transitionOf(recyclerView: SkyOverScrollRecyclerView): Float {
            return recyclerView.transition
        }

        // Stores the current translation and the last move delta along the scroll axis in [flag];
        // returns whether there is a non-zero delta along that axis.
        fun computeTouchDelta(recyclerView: SkyOverScrollRecyclerView, flag: OverScrollState, event: MotionEvent): Boolean {
            val historySize = event.historySize
            if (historySize != 0) {
                // If the active pointer is not in the event, index 0 is used.
                val pointerIndex = event.findPointerIndex(recyclerView.activePointerId)
                val activeIndex: Int
                if (pointerIndex == -1) {
                    activeIndex = 0
                } else {
                    activeIndex = pointerIndex
                }
                // The delta is between the current position and the oldest historical sample in
                // this batch, not the previous event.
                val yDelta = event.getY(activeIndex) - event.getHistoricalY(activeIndex, 0)
                val xDelta = event.getX(activeIndex) - event.getHistoricalX(activeIndex, 0)
                // Movement mostly across the scroll axis is ignored, leaving the state untouched.
                if ((recyclerView.orientation == LinearLayoutManager.HORIZONTAL && abs(xDelta) < abs(yDelta))
                    || (recyclerView.orientation == LinearLayoutManager.VERTICAL && abs(yDelta) < abs(xDelta))) {
                    return false
                } else {
                    if (recyclerView.orientation == LinearLayoutManager.HORIZONTAL) {
                        flag.dragDistance = recyclerView.translationX
                        flag.velocity = xDelta
                    } else {
                        flag.dragDistance = recyclerView.translationY
                        flag.velocity = yDelta
                    }
                    // Vertical example: historical y 30, current y 42 and an x delta of 3 give
                    // velocity 12, released true and a true result; a delta of -12 gives released
                    // false.
                    flag.released = flag.velocity > 0.0f
                    return flag.velocity != 0.0f
                }
            }
            return false
        }
    }
}
