/*
 * Hosts one content child and shifts that child's translationY to show an overscroll stretch at
 * the start or end of a scrollable descendant, then springs it back to zero. Direct touches go
 * through dispatchTouchEvent: once a vertical drag passes touch slop while the target sits at an
 * edge or the content is already shifted, the child's gesture is cancelled and each move goes to
 * applyOverScrollTranslation. On release the drag spring starts, and a Scroller fling polled in
 * computeScroll starts the fling spring if it runs into an edge. As a nested scrolling parent it
 * applies unconsumed nested scroll the same way and relays events upward as a nested scrolling
 * child. Each translation step, and each spring frame, is passed to the registered
 * OverScrollListeners.
 */
package com.solmevia.skydesign.overscroll

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Scroller

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.solmevia.clock.R
import com.solmevia.skydesign.round.layout.SkyRoundCircleViewGroup
import com.solmevia.skydesign.scrollbar.SkyVerticalScrollBar

import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import scroll.OverScrollListener
import scroll.ScrollConfig
import scrollable.ScrollBarDrawListener
import scrollable.SkyScrollable
import touch.TouchTargetHelper
import ui.scroll.AppBarOffsetListener
import util.canScroll
import util.initAttributes

import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException

import kotlin.math.abs

@SuppressLint("RestrictedApi")
open class SkyOverScrollLayout(context: Context, attrs: AttributeSet?) :
    SkyRoundCircleViewGroup(context, attrs, 0), NestedScrollingParent, SkyScrollable, ScrollConfig {

    /**
     * A single lazy instance is shared by both springs, so every spring frame reports its animated
     * value to the listeners. Because it is the same object each time, setupOverScrollAnims and
     * onDetachedFromWindow can remove it by reference.
     */
    private val animationUpdateListener: DynamicAnimation.OnAnimationUpdateListener by lazy {
        DynamicAnimation.OnAnimationUpdateListener { _, value, _ ->
            this@SkyOverScrollLayout.dispatchOverScrollOffset(value)
        }
    }
    /**
     * Spring toward a translation of 0, started by releaseOverScroll after a drag. It is rebuilt
     * by setupOverScrollAnims and set to null on detach.
     */
    override var dragOverScrollAnim: SpringAnimation? = null
    /**
     * Spring started by computeScroll when a fling reaches an edge, seeded with the Scroller's
     * velocity.
     */
    override var flingOverScrollAnim: SpringAnimation? = null
    /**
     * Null until there is a first child; after that it supplies the content root, the current
     * scroll target and the edge checks used by the touch and fling code.
     */
    protected var overScrollHelper: TouchTargetHelper? = null
    /**
     * Copy-on-write, so listeners can be added while dispatchOverScrollOffset is iterating.
     */
    private val overScrollListeners: CopyOnWriteArrayList<OverScrollListener> by lazy { CopyOnWriteArrayList() }
    /**
     * When positive, it sets the translation at which forward drag stalls. Otherwise
     * defaultMaxOffset, which onLayout sets to half the content height, is used.
     */
    open var maxOffset = 0f
    var defaultMaxOffset = 0f

    /**
     * Built on first use, which is normally in onFinishInflate. Building it registers the bar as
     * an overscroll listener and as the touch listener that dispatchTouchEvent consults before
     * anything else.
     */
    private val verticalScrollBar by lazy {
        SkyVerticalScrollBar(this, context).also {
            addOverScrollListener(it.delegateListener)
            setSkyScrollableViewTouchListener(it)
        }
    }
    private var scrollableViewTouchListener: OnTouchListener? = null
    private var scrollableOnDrawListener: ScrollBarDrawListener? = null
    /**
     * Cumulative drag distance already applied in this gesture. dy is measured from a fixed
     * lastTouchY, so subtracting this value turns it into a per-event step. For example, moves at
     * dy 10 and then 25 apply steps of 10 and 15.
     */
    private var pendingDelta = 0f

    private val scroller = Scroller(context)
    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int

    /**
     * When set, getRealScrollableView returns this view instead of the content root.
     */
    private var realScrollableView: View? = null
    private var attached = false
    override var enableScrollBar = false
    /**
     * Set to false when a fling starts, and set to true by each computeScroll frame that is away
     * from an edge. A fling that is already at an edge on its first checked frame is stopped
     * without a spring.
     */
    private var flingFinished = false
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Focal Y of the previous event. It is used to shift lastTouchY when pointers are added or
     * removed, so the jump in focal point is not read as drag.
     */
    private var prevTouchY = 0f
    private var downX = 0f
    /**
     * True while this layout owns the drag: the child has been cancelled and each move changes the
     * translation.
     */
    private var tracking = false
    /**
     * Whether a child consumed ACTION_DOWN, which decides if an ACTION_CANCEL must be sent to it
     * once tracking starts.
     */
    private var postToChild = false
    private var isDisallowIntercept = false
    /**
     * Fling velocity from the last ACTION_UP, in scroll sign. flingByVelocity(0f) uses it.
     */
    private var velocity = 0
    /**
     * Damping factor applied to moves that bring the translation back toward zero.
     */
    private val dampingScale = 1.0f
    /**
     * Axis lock for one gesture: 'n' means undecided, 'v' vertical and 'h' horizontal. A
     * horizontal lock blocks overscroll until ACTION_UP or ACTION_CANCEL resets it to 'n'.
     */
    private var canScroll = 'n'
    private var isNestedScrollingEnabled = true

    /**
     * Child-side helper that relays this layout's own nested scroll and fling events to its
     * ancestors.
     */
    private val nestedScrollUtils = NestedScrollingChildHelper(this)
    /**
     * True while a descendant's nested scroll on this layout's axis is accepted. While it is set,
     * dispatchTouchEvent passes events straight through instead of tracking them itself.
     */
    private var nestedScrollingV2 = false
    private val nestedScrollValues = NestedScrollingParentHelper(this)
    /**
     * Fallback with zero margins, used when the content's layout params carry no margins.
     */
    private val defaultLp = MarginLayoutParams(-1, -1)
    private val selfHolder = OverScrollLayoutHolder(this)

    override fun getNestedScrollAxes(): Int {
        return nestedScrollValues.nestedScrollAxes
    }

    /**
     * Scale applied to moves that push the translation further from zero.
     * applyOverScrollTranslation multiplies it by the share of the max offset still free.
     */
    open var forwardRatio = 0.5f
    open val touchDragRatioBack = 1.0f
    override var velocityRatio = 1.0f
    override var orientation = LinearLayout.VERTICAL
    override var enableOverScroll = true
    override var dragStiffness = 200f
    override var dragDampingRatio = 0.9f
    override var flingStiffness = 200f
    override var flingDampingRatio = 0.9f
    override var enableFlingOverScroll = true
    /**
     * Filled by dispatchNestedScroll in onNestedScroll. Its value is added to the unconsumed
     * distance.
     */
    var mParentOffsetInWindow: IntArray = IntArray(2)

    /**
     * Current translationY of the content root, truncated to Int. It is 0 when there is no helper
     * or no root. A positive value means the content is pushed down, past its start.
     */
    private fun getTransition(): Int {
        return overScrollHelper?.rootView?.translationY?.toInt() ?: 0
    }

    /**
     * Runs during draw while a fling is active. The fling starts at 0, so the sign of finalY gives
     * its direction: negative heads toward the start and positive toward the end. The fling counts
     * as reaching an edge only when the target is already at that edge and the helper allows that
     * direction. Until then the method keeps invalidating so it is polled again.
     */
    final override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            val finalY = scroller.finalY
            val helper = overScrollHelper
            // 如果方向正确, 并且已经到达边界, 则触发overScroll动画
            val reachedStart = finalY < 0 && enableOverScroll && helper != null && helper.canIntercept &&
                    helper.target.let { it != null && helper.dispatcher.isAtStart(it) }
            val reachedEnd = finalY > 0 && enableOverScroll && helper != null && helper.canDispatch &&
                    helper.target.let { it != null && helper.dispatcher.isAtEnd(it) }
            if (!reachedStart && !reachedEnd) {
                // 渲染偏移
                flingFinished = true
                invalidate()
                return
            }
            // 只有flingFinished才会触发释放动画
            if (flingFinished) {
                // The sign is taken from finalY, so a fling into the end pushes the content up and
                // a fling into the start pushes it down.
                val velocity =
                    if (finalY > 0) -scroller.currVelocity else scroller.currVelocity
                if (enableFlingOverScroll) {
                    flingOverScrollAnim?.let {
                        it.setStartVelocity(velocityRatio * velocity)
                        it.start()
                    }
                }
            }
            // 强制finish, 避免二次触发
            scroller.forceFinished(true)
        }
    }

    /**
     * The scroll bar is drawn after the children so it stays on top. The listener is cast to
     * SkyVerticalScrollBar, so only that type may be set through setSkyScrollableOnDrawListener.
     */
    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        scrollableOnDrawListener?.let {
            val bar = it as SkyVerticalScrollBar
            if (bar.enabled) {
                bar.onDraw(canvas)
            }
        }
    }

    /**
     * A true result from the scroll bar's touch listener consumes the event before any overscroll
     * handling happens.
     */
    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (scrollableViewTouchListener?.onTouch(
                overScrollHelper?.rootView, ev
            ) == true
        ) {
            return true
        }
        val action = ev.actionMasked
        val pointerUp = action == MotionEvent.ACTION_POINTER_UP
        val skipIndex = if (pointerUp) {
            ev.actionIndex
        } else {
            -1
        }
        // Determine focal point
        var sumX = 0f
        var sumY = 0f
        val count = ev.pointerCount
        for (i in 0 until count) {
            if (skipIndex == i) continue
            sumX += ev.getX(i)
            sumY += ev.getY(i)
        }
        val div = if (pointerUp) count - 1 else count
        val focusX = sumX / div
        val focusY = sumY / div

        // 多指触控发生变化时, 修正触摸起点
        if ((action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_DOWN) && tracking) {
            lastTouchY += focusY - prevTouchY
        }
        prevTouchY = focusY

        // The focal bookkeeping above still runs in this case, so prevTouchY stays current if
        // overscroll is enabled again or nested scrolling ends.
        if (nestedScrollingV2 || !enableOverScroll) {
            return super.dispatchTouchEvent(ev)
        }

        // Any running spring is stopped on ACTION_DOWN, so the finger picks up the content where
        // it is.
        cancelAnimsOnTouch(action)

        velocityTracker.apply {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    pendingDelta = 0f
                    velocity = 0
                    velocityTracker.addMovement(ev)
                    scroller.forceFinished(true)
                    lastTouchX = focusX
                    lastTouchY = focusY
                    tracking = false
                    isDisallowIntercept = false
                    // 让子View先消费
                    postToChild = super.dispatchTouchEvent(ev)
                    // The touch point is moved into the root's coordinates and the target is
                    // searched again under it. The dispatcher receives the point only when the
                    // target is not the root itself.
                    overScrollHelper?.let { helper ->
                        val root = helper.rootView
                        val point = PointF(ev.x, ev.y)
                            .apply {
                                offset(-(root?.left?.toFloat() ?: 0f),
                                    -(root?.top?.toFloat() ?: 0f))
                            }
                        val target = helper.target
                        if (target != root) {
                            helper.target =
                                target?.let { TouchTargetHelper.findTouchTarget(root, point, it) }
                        }
                        // 目标不是根View时, 将触摸点传给dispatcher
                        if (helper.target == root) {
                            helper.dispatcher.point = null
                        } else {
                            helper.dispatcher.point = point
                        }
                    }
                    nestedScrollUtils.startNestedScroll(SCROLL_AXIS_VERTICAL, 0)
                    downX = ev.rawX
                    // Returning true on every ACTION_DOWN keeps the rest of the gesture coming
                    // here, even when no child took the down event.
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    velocityTracker.apply {
                        // dx and dy are measured from lastTouchX/lastTouchY, so they are totals
                        // since down rather than per-move steps.
                        val dx = focusX - lastTouchX
                        var dy = focusY - lastTouchY
                        val dxTotal = ev.rawX - downX
                        // Always track as we may need to compute velocity
                        addMovement(ev)

                        // Initiate overscroll early
                        if (!tracking && !isDisallowIntercept && canScroll != 'h' && overScrollHelper != null) {
                            // The axis locks to vertical when the vertical distance reaches slop
                            // and exceeds the horizontal one. The reverse case locks it to
                            // horizontal. For example, with a slop of 8, dx 3 and dy 20 give 'v'.
                            if (!(canScroll == 'v' || abs(dy) >= touchSlop && abs(dx) < abs(dy))) {
                                if (abs(dx) >= touchSlop && abs(dx) > abs(dy) && canScroll != 'v') {
                                    canScroll = 'h'
                                }
                            } else {
                                canScroll = 'v'
                                // 如果进行了overScroll, 拦截cancel event
                                if (isDirectionValid(dy, dxTotal)) {
                                    if (dy > 0) { // 下拉
                                        // A downward pull starts tracking either when the content
                                        // is already shifted up from an end overscroll or when the
                                        // target is at its start. lastTouchY is placed one slop
                                        // behind the finger, so the first tracked step equals
                                        // touchSlop rather than the whole distance since down.
                                        if (getTransition() < 0) {
                                            tracking = true
                                            lastTouchY = focusY - touchSlop
                                        } else {
                                            val view = overScrollHelper?.target
                                            if (overScrollHelper!!.canIntercept && view != null && overScrollHelper!!.dispatcher.isAtStart(
                                                    view
                                                )
                                            ) {
                                                tracking = true
                                                lastTouchY = focusY - touchSlop
                                            }
                                        }
                                    }
                                }

                                if (isDirectionValid(dy, dxTotal)) {
                                    if (dy < 0) { // 上拉
                                        // This is the mirror case for an upward pull: the content
                                        // is already shifted down, or the target is at its end.
                                        if (getTransition() > 0) {
                                            tracking = true
                                            lastTouchY = focusY + touchSlop
                                        } else {
                                            val view = overScrollHelper?.target
                                            if (overScrollHelper!!.canDispatch && view != null && overScrollHelper!!.dispatcher.isAtEnd(
                                                    view
                                                )
                                            ) {
                                                tracking = true
                                                lastTouchY = focusY + touchSlop
                                            }
                                        }
                                    }
                                }
                            }
                            if (tracking) {
                                dy = focusY - lastTouchY
                                // ev is rewritten to ACTION_CANCEL only for this dispatch. The
                                // remaining code uses dx and dy, which were computed earlier.
                                if (postToChild) {
                                    ev.action = MotionEvent.ACTION_CANCEL
                                    // 由于子View消费了ACTION_DOWN, 需要分发ACTION_CANCEL至子View
                                    super.dispatchTouchEvent(ev)
                                }
                                val view = parent
                                if (view is ViewGroup) {
                                    view.requestDisallowInterceptTouchEvent(true)
                                }
                            }
                        }

                        // Manually dispatch overScroll events
                        if (enableOverScroll && tracking) {
                            val consumed = intArrayOf(0, 0)
                            val consumed1 = intArrayOf(0, 0)
                            val intDx = dx.toInt()
                            val intDy = (-dy).toInt()
                            nestedScrollUtils.dispatchNestedPreScroll(intDx, intDy, consumed, intArrayOf(0, 0), 0)
                            nestedScrollUtils
                                .dispatchNestedScroll(0, 0, intDx, intDy, consumed1, 0, intArrayOf(0, 0))
                            val offsetDy = -(dy - consumed1[1] - consumed[1] - pendingDelta)
                            pendingDelta = dy
                            applyOverScrollTranslation(offsetDy, getTransition() * dy < 0)
                            return true
                        }
                    }
                }

                // The child already received ACTION_CANCEL when tracking began, so the cancel is
                // kept from it in that case.
                MotionEvent.ACTION_CANCEL -> {
                    clear()
                    canScroll = 'n'
                    releaseOverScroll()
                    if (tracking) {
                        tracking = false
                        return true
                    }
                    return super.dispatchTouchEvent(ev)
                }

                // The release velocity is used for a possible fling and then the drag spring
                // brings any translation back. A velocity at or below minFlingVelocity starts no
                // fling.
                MotionEvent.ACTION_UP -> {
                    addMovement(ev)
                    // Units of 1000 give pixels per second, capped at the system maximum fling
                    // velocity. The finger's velocity is negated to the scroll sign that
                    // onNestedPreFling passes: positive flings toward the end edge.
                    computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    velocity = -velocityTracker.yVelocity.toInt()
                    flingByVelocity(0f)
                    clear()
                    canScroll = 'n'
                    downX = 0f
                    releaseOverScroll()
                    if (tracking) {
                        tracking = false
                        return true
                    }
                    return super.dispatchTouchEvent(ev)
                }
            }
        }
        // Pointer down and pointer up events reach this point after the focal correction above.
        return super.dispatchTouchEvent(ev)
    }

    fun addOverScrollListener(listener: OverScrollListener) {
        overScrollListeners.add(listener)
    }

    override fun getRealScrollableView(): View? {
        return if (realScrollableView != null) realScrollableView else overScrollHelper?.rootView
    }

    open fun getScrollBar(): SkyVerticalScrollBar {
        return verticalScrollBar
    }

    final override fun isNestedScrollingEnabled(): Boolean {
        return isNestedScrollingEnabled
    }

    fun cancelOverScrollAnims() {
        dragOverScrollAnim?.cancel()
        flingOverScrollAnim?.cancel()
    }

    /**
     * Does nothing without a child. Otherwise it replaces overScrollHelper, which drops any
     * earlier target. Both springs animate the root child's OverScrollConstants.TRANSLATION_Y
     * toward 0 and differ only in stiffness and damping. These values are read now, so later
     * changes to them need another call.
     */
    fun setupOverScrollAnims() {
        val rootChild = super.getChildAt(0) ?: return
        overScrollHelper = TouchTargetHelper(rootChild)

        dragOverScrollAnim?.removeUpdateListener(animationUpdateListener)
        flingOverScrollAnim?.removeUpdateListener(animationUpdateListener)

        val dragSpring = OverScrollConstants.TRANSLATION_Y

        dragOverScrollAnim = SpringAnimation(
            rootChild, dragSpring, 0f
        ).apply {
            spring.setStiffness(dragStiffness)
            spring.setDampingRatio(dragDampingRatio)
        }
        flingOverScrollAnim = SpringAnimation(
            rootChild, dragSpring, 0f
        ).apply {
            spring.setStiffness(flingStiffness)
            spring.setDampingRatio(flingDampingRatio)
        }

        dragOverScrollAnim?.addUpdateListener(animationUpdateListener)
        flingOverScrollAnim?.addUpdateListener(animationUpdateListener)
    }

    /**
     * Acts only for ACTION_DOWN. onNestedScrollAccepted passes ACTION_DOWN to stop the springs the
     * same way.
     */
    fun cancelAnimsOnTouch(action: Int) {
        if (action == MotionEvent.ACTION_DOWN) {
            if (dragOverScrollAnim != null) {
                dragOverScrollAnim?.cancel()
            }
            if (flingOverScrollAnim != null) {
                flingOverScrollAnim?.cancel()
            }
        }
    }

    /**
     * Distance arrives in scroll sign and is flipped into translation sign. Moves toward zero use
     * dampingScale. Moves away use forwardRatio × (max − |t|) / max, which falls to 0 at the max.
     * For example, with max 500, t 100 and ratio 0.5, a 10 px pull adds 4 px, giving 104.
     */
    fun applyOverScrollTranslation(distance: Float, userTouchDirection: Boolean) {
        var rawDistance = if (orientation != LinearLayout.VERTICAL) {
            // Horizontal distance is scaled by height/width. For example, with width 1000 and
            // height 2000, a distance of 10 becomes 20.
            distance * height / width
        } else {
            distance
        }
        rawDistance = -rawDistance

        val maxOffsetTemp =
            if (maxOffset > 0) {
                maxOffset
            } else {
                defaultMaxOffset
            }

        val ratio1 = if (userTouchDirection) this.dampingScale else (forwardRatio * (maxOffsetTemp - abs(
            getTransition()))) / maxOffsetTemp

        var tempDistance = rawDistance * ratio1

        // Listeners get the new value before the view changes. The written translation is
        // truncated to Int and is set only when it differs.
        dispatchOverScrollOffset(getTransition() + tempDistance)
        tempDistance += getTransition()

        val translation = tempDistance.toInt()
        if (selfHolder.layout.getTransition() != translation) {
            selfHolder.layout.overScrollHelper?.rootView?.translationY = translation.toFloat()
        }
    }

    /**
     * Offsets are truncated to Int before they reach the listeners.
     */
    fun dispatchOverScrollOffset(offset: Float) {
        for (listener in overScrollListeners) {
            listener.onOverScroll(offset.toInt())
        }
    }

    /**
     * Does nothing when the content is not shifted or there is no helper. Otherwise the drag
     * spring runs from the current translation to 0.
     */
    fun releaseOverScroll() {
        if (selfHolder.layout.getTransition() == 0 || selfHolder.layout.overScrollHelper == null) return
        selfHolder.layout.dragOverScrollAnim?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching nulls the springs, so they are rebuilt here on every re-attach.
        if (!attached && dragOverScrollAnim == null) {
            setupOverScrollAnims()
        }
        attached = true
        if (!isInEditMode()) {
            if (overScrollHelper == null) {
                val childAt = super.getChildAt(0)
                if (childAt != null) {
                    overScrollHelper = TouchTargetHelper(childAt)
                }
            }
            val helper = overScrollHelper
            helper?.dispatcher?.next = null

            // Find scroll target view
            val root = helper?.rootView
            if (root != null) {
                var scrollView: View = root
                val isInEditMode = scrollView.isInEditMode
                var oldScrollView: View? = null
                // Each round searches breadth-first below the last view found. The search
                // continues while that view is a NestedScrollingParent and not a NestedScrollingChild, and ends when a round finds
                // nothing new.
                while (oldScrollView == null || (oldScrollView is NestedScrollingParent && oldScrollView !is NestedScrollingChild)) {
                    val checkRoot = oldScrollView == null

                    val temp = LinkedList<View?>()
                    temp.add(scrollView)

                    var concernedView: View? = null
                    while (temp.size > 0 && concernedView == null) {
                        val v = temp.poll() ?: continue
                        if (!checkRoot && v === scrollView) {
                            // the current scroll view is only a candidate in the first round
                        } else if (v.canScroll() || v is ViewPager) {
                            // v can scroll or is ViewPager
                            concernedView = v
                            continue
                        } else
                            if (v is NestedScrollingParent) {
                                // is a nested scrolling parent
                                concernedView = v
                                continue
                            }
                        if (v is ViewGroup) {
                            // search v's children and save them for later search
                            val vg = v
                            for (j in 0 until vg.childCount) {
                                temp.add(vg.getChildAt(j))
                            }
                        }
                    }

                    if (concernedView != null) {
                        scrollView = concernedView
                    }
                    if (scrollView === oldScrollView) {
                        break
                    }
                    oldScrollView = scrollView
                    if (isInEditMode) {
                        continue
                    }
                    try {
                        // When the found view is a CoordinatorLayout, an AppBarOffsetListener
                        // bound to the helper is added to each AppBarLayout that is a direct
                        // child. This happens on every attach.
                        if (oldScrollView is CoordinatorLayout) {
                            selfHolder.layoutRef?.setNestedScrollingEnabled(false)

                            for (j in oldScrollView.getChildCount() - 1 downTo 0) {
                                val child = oldScrollView.getChildAt(j)
                                if (child is AppBarLayout) {
                                    child.addOnOffsetChangedListener(
                                        AppBarOffsetListener(helper)
                                    )
                                }
                            }
                        }
                    } catch (e: ExecutionException) {
                        e.printStackTrace()
                    }
                }

                // The deepest view found becomes the target, or the root itself if it matched in
                // the first round.
                if (oldScrollView != null) {
                    helper.target = oldScrollView
                }
            }
            // A translation left over from before detach is cleared so the content starts in
            // place.
            if (getTransition() != 0) {
                overScrollHelper?.rootView?.translationY = 0f
            }
        }
        // Moving the root to the end of the child list makes it draw above any other child.
        overScrollHelper?.let { super.bringChildToFront(it.rootView) }
    }

    /**
     * The springs are cancelled, unhooked and dropped so the next attach builds new ones, and any
     * translation is reset.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        if (dragOverScrollAnim != null) {
            dragOverScrollAnim?.cancel()
            flingOverScrollAnim?.cancel()

            flingOverScrollAnim?.removeUpdateListener(animationUpdateListener)
            dragOverScrollAnim?.removeUpdateListener(animationUpdateListener)

            flingOverScrollAnim = null
            dragOverScrollAnim = null
        }
        if (getTransition() != 0 && selfHolder.layout.getTransition() != 0) {
            selfHolder.layout.overScrollHelper?.rootView?.translationY = 0f
        }
    }

    /**
     * The springs and the scroll bar are set up here, so they exist before the first attach and
     * touch. More than two children makes inflation throw IllegalArgumentException.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        if (super.getChildCount() > 2) {
            throw IllegalArgumentException("最多只支持1个子View，Most only support one sub view")
        }

        setupOverScrollAnims()

        verticalScrollBar.setupScrollableView(this)
    }

    /**
     * Only the content root is laid out, at padding plus margins with its measured size. Other
     * children, and children that are GONE or tagged "GONE" under R.id.srl_tag, are skipped. The
     * default max offset is half the root height, so a 1200 px content gives 600.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop

        val childCount = super.getChildCount()
        for (i in 0 until childCount) {
            val child = super.getChildAt(i)
            if (child.visibility == GONE || "GONE" == child.getTag(R.id.srl_tag)) {
                continue
            }

            val content = overScrollHelper?.rootView
            if (content == null || content != child) {
            } else {
                val lp = content.layoutParams
                val mlp: MarginLayoutParams =
                    if (lp is MarginLayoutParams) lp else defaultLp

                val left = paddingLeft + mlp.leftMargin
                val top = paddingTop + mlp.topMargin
                val right = left + content.measuredWidth
                val bottom = top + content.measuredHeight

                content.layout(left, top, right, bottom)
            }
        }
        defaultMaxOffset = (overScrollHelper?.rootView?.height ?: 0) / 2f
    }

    /**
     * Only the first child is measured, and only when it is the helper's root. This layout's size
     * is that child's size plus margins and padding, at least the suggested minimum, resolved
     * against the specs. Without a root, only padding and the minimum count.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxWidth = 0
        var maxHeight = 0

        val child: View? = super.getChildAt(0)
        val target: View? = overScrollHelper?.rootView
        if (child != null) {
            val tag = child.getTag(R.id.srl_tag)
            if (child.visibility != GONE && "GONE" != tag) {
                if (overScrollHelper == null || target == null || target != child) {
                } else {
                    val lp = target.layoutParams
                    val mlp: MarginLayoutParams = if (lp is MarginLayoutParams) lp else defaultLp

                    target.measure(
                        getChildMeasureSpec(
                            widthMeasureSpec,
                            paddingLeft + paddingRight + mlp.leftMargin + mlp.rightMargin,
                            lp.width
                        ),
                        getChildMeasureSpec(
                            heightMeasureSpec,
                            paddingTop + paddingBottom + mlp.topMargin + mlp.bottomMargin,
                            lp.height
                        )
                    )
                    maxWidth =
                        target.measuredWidth + mlp.leftMargin + mlp.rightMargin
                    maxHeight =
                        target.measuredHeight + mlp.topMargin + mlp.bottomMargin
                }
            }
        }

        val minWidth = suggestedMinimumWidth
        val minHeight = suggestedMinimumHeight
        val finalWidth = maxWidth + paddingLeft + paddingRight
        val finalHeight = maxHeight + paddingTop + paddingBottom
        super.setMeasuredDimension(
            resolveSize(if (finalWidth < minWidth) minWidth else finalWidth, widthMeasureSpec),
            resolveSize(if (finalHeight < minHeight) minHeight else finalHeight, heightMeasureSpec)
        )

        measuredWidth
    }

    final override fun onNestedFling(
        target: View, velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean {
        // Nested flings are only relayed upward. This layout's own fling is started in
        // onNestedPreFling.
        return nestedScrollUtils.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * A fling of this layout's own Scroller starts for the velocity component on its axis. The
     * return value is true, which claims the fling from the descendant, only while the content is
     * shifted and the speed is below 8000.
     */
    final override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val velocity = if (orientation == LinearLayout.HORIZONTAL) velocityX else velocityY
        flingByVelocity(velocity)
        nestedScrollUtils.dispatchNestedPreFling(velocityX, velocityY)
        return getTransition() != 0 && abs(velocity) < 8000
    }

    /**
     * A scroll whose sign matches the translation undoes the overscroll before anything else
     * moves. The amount taken is the scroll, capped at the translation. For example, translation
     * 30 with dy 50 takes 30, which lands exactly on 0, and passes 20 on. Translation 30 with dy
     * 10 leaves 20.
     */
    final override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        var dx = dx
        var dy = dy
        val scrollYOnPre = if (orientation == LinearLayout.VERTICAL) dy else dx
        var consumedDy = 0
        var consumedDx = 0
        if (enableOverScroll && getTransition() * scrollYOnPre > 0) {
            val originTrans = getTransition()
            val offsetY =
                if (abs(scrollYOnPre) > abs(originTrans)) originTrans else scrollYOnPre
            applyOverScrollTranslation(offsetY.toFloat(), true)
            if (orientation == LinearLayout.VERTICAL) {
                dy -= offsetY
                consumedDy = offsetY
            } else {
                dx -= offsetY
                consumedDx = offsetY
            }
        }

        // This layout's share is added after the ancestors fill consumed, so the helper does not
        // overwrite it.
        nestedScrollUtils.dispatchNestedPreScroll(dx, dy, consumed, null, 0)
        consumed[1] += consumedDy
        consumed[0] += consumedDx
    }

    /**
     * Ancestors get the unconsumed distance first. The remainder, plus the window offset they
     * report, becomes translation. For example, 12 px unconsumed at the end with translation 0 and
     * forwardRatio 0.5 moves the content up by 6.
     */
    final override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        val dispatch = nestedScrollUtils
            .dispatchNestedScroll(
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                mParentOffsetInWindow,
                0
            )

        val scrollYOnPost =
            if (orientation == LinearLayout.HORIZONTAL) dxUnconsumed + mParentOffsetInWindow[0] else dyUnconsumed + mParentOffsetInWindow[1]

        if (!dispatch) {
            // When no ancestor took the scroll, the parent is asked not to intercept, so the
            // overscroll drag is not taken away.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        if (enableOverScroll) {
            applyOverScrollTranslation(
                scrollYOnPost.toFloat(), getTransition() * scrollYOnPost > 0
            )
        }
    }

    /**
     * Accepting the nested scroll starts this layout's own upward nested scroll on the vertical
     * axis, if that axis was offered. Tracking in dispatchTouchEvent is switched off while the
     * accepted axis matches the orientation.
     */
    final override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        nestedScrollValues.onNestedScrollAccepted(child, target, axes)
        nestedScrollUtils.startNestedScroll(SCROLL_AXIS_VERTICAL.and(axes), 0)
        nestedScrollingV2 =
            SCROLL_AXIS_VERTICAL.and(axes) == 2 && orientation == LinearLayout.VERTICAL || SCROLL_AXIS_HORIZONTAL.and(
                axes
            ) == 1 && orientation == LinearLayout.HORIZONTAL
        cancelAnimsOnTouch(MotionEvent.ACTION_DOWN)
    }

    final override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // Accepts only when this view is enabled, nested scrolling is enabled and the offered axes
        // include this layout's orientation. SCROLL_AXIS_VERTICAL is 2 and SCROLL_AXIS_HORIZONTAL
        // is 1.
        return isEnabled && isNestedScrollingEnabled() && (
                SCROLL_AXIS_VERTICAL
                    .and(axes) == 2 && orientation == LinearLayout.VERTICAL
                        || SCROLL_AXIS_HORIZONTAL.and(axes) == 1 && orientation == LinearLayout.HORIZONTAL
                )
    }

    /**
     * Ending a nested scroll re-enables touch tracking and springs any remaining translation back
     * to 0.
     */
    final override fun onStopNestedScroll(target: View) {
        nestedScrollValues.onStopNestedScroll(target)
        nestedScrollingV2 = false
        releaseOverScroll()
        nestedScrollUtils.stopNestedScroll(0)
    }

    /**
     * In horizontal orientation, the vertical and horizontal moves must have the same sign. For
     * example, dy 5 with dx −3 is rejected.
     */
    fun isDirectionValid(offsetY: Float, offsetX: Float): Boolean {
        return if (orientation == LinearLayout.VERTICAL) {
            true
        } else (offsetY > 0 && offsetX > 0) || (offsetY < 0 && offsetX < 0)
    }

    /**
     * A value of 0 means the velocity stored at the last ACTION_UP is used. The fling starts at 0
     * with unbounded Y limits, so only its direction and speed matter. invalidate makes
     * computeScroll poll it. Speeds at or below minFlingVelocity start nothing.
     */
    fun flingByVelocity(flingV: Float) {
        var verY = flingV
        if (verY == 0f) {
            verY = velocity.toFloat()
        }
        if (abs(verY) > minFlingVelocity) {
            flingFinished = false
            scroller.fling(0, 0, 0, verY.toInt(), 0, 0, -Int.MAX_VALUE, Int.MAX_VALUE)
            scroller.computeScrollOffset()
            invalidate()
        }
    }

    final override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        val target = overScrollHelper?.target
        // Requests are dropped unless a target exists that has nested scrolling enabled. When accepted,
        // isDisallowIntercept stops ACTION_MOVE from starting an overscroll.
        if (target != null && ViewCompat.isNestedScrollingEnabled(target)) {
            isDisallowIntercept = disallowIntercept
            super.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }

    /**
     * Non-positive ratios fall back to 1.0. Any running spring is stopped first.
     */
    open fun setFlingVelocityRatio(f: Float) {
        cancelOverScrollAnims()
        velocityRatio = if (f > 0) f else 1.0f
    }

    /**
     * Sets whether dispatchDraw draws the bar, and passes the same flag to the bar's scrollable
     * delegate.
     */
    open fun setScrollBarEnable(enable: Boolean) {
        verticalScrollBar.enabled = enable
        verticalScrollBar.scrollableDelegate?.setEnabled(enable)
    }

    open fun setRealScrollViewForScrollBar(view: View) {
        realScrollableView = view
    }

    override fun setSkyScrollableOnDrawListener(listener: ScrollBarDrawListener?) {
        scrollableOnDrawListener = listener
    }

    override fun setSkyScrollableViewTouchListener(listener: OnTouchListener?) {
        scrollableViewTouchListener = listener
    }

    /**
     * The flag controls both accepting descendants' nested scrolls and relaying this layout's
     * scrolls upward.
     */
    override fun setNestedScrollingEnabled(value: Boolean) {
        isNestedScrollingEnabled = value
        nestedScrollUtils.isNestedScrollingEnabled = value
    }

    /**
     * The touch slop and fling velocity limits come from the system ViewConfiguration. orientation
     * is set after initAttributes, so the layout starts vertical whatever that call left in it.
     */
    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        nestedScrollUtils.isNestedScrollingEnabled = isNestedScrollingEnabled

        initAttributes(attrs, context)

        orientation = LinearLayout.VERTICAL
    }

    companion object {
        const val STATE_NONE = 0
    }
}
