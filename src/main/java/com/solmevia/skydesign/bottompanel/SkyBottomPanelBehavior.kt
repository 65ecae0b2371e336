/*
 * Drives a bottom panel inside a CoordinatorLayout. Layout turns three peek heights into vertical
 * offsets, touch handling decides when a gesture should move the panel, and on release the panel
 * snaps to the nearest resting offset. Interception records the down point and stops running
 * animations; once a move passes the touch slop, it checks registered scrolling descendants and
 * calls startDrag unless a scrollable child keeps the gesture. onTouchEvent then feeds moves to
 * dragHelper and hands it the release velocity in endDrag. onLayoutChild has to run before any
 * touch handling, since it computes the offsets, finds scroll children and creates the animation
 * objects through setupDragHelpers.
 */
package com.solmevia.skydesign.bottompanel

import android.content.Context
import android.content.res.TypedArray
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DispatchRunnable
import app.styles.StyleableIds
import app.physics.Action
import app.physics.ActionLifecycleListener
import app.physics.ActionUpdateListener
import app.physics.AnimationController
import app.physics.DragAnimation
import app.physics.FlingAnimation
import app.physics.Force
import app.physics.SpringScroll
import app.physics.ViewProperty
import java.lang.ref.WeakReference
import kotlin.math.abs

open class SkyBottomPanelBehavior<V : View> : CoordinatorLayout.Behavior<V>, ActionUpdateListener,
    ActionLifecycleListener {
    /**
     * Reads the boolean flags and the three heights from the styled attributes. An absent height
     * stays -1 and is filled from measured heights in onLayoutChild. The array is recycled right
     * after reading, and the slop and maximum fling velocity come from ViewConfiguration, already
     * scaled for screen density.
     */
    constructor(context: Context, attrs: AttributeSet?) : super() {
        val contextThemeWrapper = ContextThemeWrapper(context, 0)
        val obtainStyledAttributes: TypedArray =
            context.obtainStyledAttributes(attrs, StyleableIds.attrIds6)
        this.hideable = obtainStyledAttributes.getBoolean(0, false)
        this.fitToContents = obtainStyledAttributes.getBoolean(1, false)
        this.fullPeekHeight = obtainStyledAttributes.getDimensionPixelSize(5, -1)
        this.halfPeekHeight = obtainStyledAttributes.getDimensionPixelSize(4, -1)
        this.peekHeight = obtainStyledAttributes.getDimensionPixelSize(3, -1)
        obtainStyledAttributes.recycle()
        val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)
        this.maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity.toFloat()
        this.touchSlop = viewConfiguration.scaledTouchSlop.toFloat()
    }

    private val maxFlingVelocity: Float
    /**
     * Current state code, starting at 3. setState turns anything outside 1 to 5 into 3.
     * onLayoutChild places the panel for 2, 3, 4 and 5, while 1 keeps it where it sat relative to
     * its pre-layout top.
     */
    @JvmField
    var state: Int = 3
    private var dragging = false
    @JvmField
    var deltaY = 0f
    @JvmField
    var deltaX = 0f
    private var downX = 0f
    private var downY = 0f
    private var lastRawX = 0
    private var lastRawY = 0
    /**
     * Set when a down event lands on the panel during interception; onTouchEvent consumes it once
     * and clears it.
     */
    private var touchStarted = false
    @JvmField
    var expandedOffset = 0
    @JvmField
    var collapsedOffset = 0
    @JvmField
    var halfExpandedOffset = 0
    var viewHeight = 0f
    /**
     * Held weakly, so get() can return null, and every use checks for that.
     */
    @JvmField
    var viewRef: WeakReference<View>? = null
    var viewTop = 0f
    @JvmField
    val minSettleVelocity = 1200.0f
    @JvmField
    val maxSettleVelocity = 15000.0f
    private var initialTouchY = 0f
    @JvmField
    var hideable: Boolean = false
    private val touchSlop: Float
    @JvmField
    var fitToContents: Boolean = false
    var peekHeight: Int = -1
    var halfPeekHeight: Int = -1
    var fullPeekHeight: Int = -1
    private var parentHeight: Int = 0
    @JvmField
    var stateCallback: PanelStateCallback? = null

    /** While false the panel ignores drag gestures. */
    var isDraggable = true
    private var velocityTracker: VelocityTracker? = null
    /**
     * True from the start of a drag until endDrag releases it. It keeps startDrag from restarting
     * dragHelper within one gesture, and it lets onTouchEvent keep handling touches above the
     * panel top.
     */
    private var sliding: Boolean = false
    private var dragHelper: DragAnimation? = null
    /**
     * Scrolling descendants keyed by weak reference, with an orientation code as the value;
     * findScrollChildren stores 1, and interception also handles 3.
     */
    @JvmField
    val scrollChildren: HashMap<WeakReference<View>, Int> = HashMap<WeakReference<View>, Int>()
    private val scrollListener: NestedScrollStateListener = NestedScrollStateListener(this)
    @JvmField
    var settleAnimator: FlingAnimation? = null
    @JvmField
    var flingAnimator: SpringScroll? = null
    @JvmField
    var yVelocity = 0f
    @JvmField
    var initialized = false

    @JvmField
    var gestureDispatcher: AnimationController? = null

    /**
     * Calls with the current value do nothing. The callback receives the argument rather than the
     * clamped value, and it is skipped when the panel view is gone, no callback is set, or the new
     * state is 4.
     */
    fun setState(i: Int) {
        if (state == i) {
            return
        }
        state = if (1 <= i && i < 6) i else 3
        val view = if (viewRef != null) viewRef!!.get() else null
        if (view == null || stateCallback == null || this.state == 4) {
            return
        }
        stateCallback!!.onStateChanged(view, i)
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent,
    ): Boolean {
        // Gestures are only considered while dragging is enabled and the panel is shown; otherwise
        // nothing is intercepted.
        if (isDraggable && (child?.isShown ?: false) == true) {
            if (this.velocityTracker == null) {
                val obtain: VelocityTracker = VelocityTracker.obtain()
                this.velocityTracker = obtain
            }
            if (this.velocityTracker != null) {
                val velocityTracker: VelocityTracker? = velocityTracker
                velocityTracker!!.addMovement(event)
            }
            // Masking with 255 leaves the action code: 0 down, 1 up, 2 move, 3 cancel.
            val action = event.action and 255
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        // lastRawX and lastRawY are only updated on down, so this test and the
                        // scroll-child search use the point where the gesture began.
                        if (!isPointInView(child, lastRawX, lastRawY)) {
                            return false
                        }
                        // With a touch slop of 24 px, a move 30 px from the down point reaches the
                        // decision below; smaller moves are ignored.
                        if (abs((event.y - initialTouchY).toDouble()) > touchSlop) {
                            val velocityTracker2: VelocityTracker? = velocityTracker
                            velocityTracker2?.computeCurrentVelocity(1000, maxFlingVelocity)
                            val iterator: Iterator<MutableMap.MutableEntry<WeakReference<View>, Int>> =
                                scrollChildren.entries.iterator()
                            // first registered scroll child lying under the touch point
                            var weakReference: WeakReference<View>? = null
                            while (iterator.hasNext()) {
                                val candidate: WeakReference<View> = iterator.next().key
                                if (isPointInView(candidate.get(), lastRawX, lastRawY)) {
                                    weakReference = candidate
                                    break
                                }
                            }
                            val view2: View? =
                                if (weakReference != null) weakReference.get() else null
                            if (view2 == null) {
                                startDrag(event)
                            } else {
                                val orientation: Int? = scrollChildren[weakReference!!]
                                if (orientation == null) {
                                    startDrag(event)
                                } else {
                                    val orientation1: Int? = orientation
                                    // A scroll child that can scroll in neither direction never
                                    // blocks the drag. Otherwise, orientation 1 lets the panel
                                    // take only a downward finger movement and leaves upward ones
                                    // to the child, while orientation 3 takes only upward ones.
                                    if ((view2.canScrollVertically(1)) || (view2.canScrollVertically(
                                            -1
                                        ))
                                    ) {
                                        val intValue: Int? = orientation1
                                        if (intValue != null) {
                                            val i2: Int = intValue
                                            if (i2 == 1) {
                                                if (event.y - initialTouchY > 0) {
                                                    startDrag(event)
                                                }
                                            }
                                            if (i2 == 3) {
                                                if (event.y - initialTouchY < 0) {
                                                    startDrag(event)
                                                }
                                            }
                                        }
                                    } else {
                                        startDrag(event)
                                    }
                                }
                            }

                            // The tracker is recycled once the slop is passed, and the next
                            // intercepted event obtains a fresh one.
                            if (velocityTracker != null) {
                                val velocityTracker3: VelocityTracker? = velocityTracker
                                velocityTracker3!!.recycle()
                                velocityTracker = null
                            }
                        }
                    }
                } else if (!sliding) {
                    // An up with no drag running snaps the panel to the nearest resting offset.
                    val targetOffset: Float = calculateTargetOffset(child!!.y)
                    if (flingAnimator != null) {
                        flingAnimator!!.setFinalPosition(targetOffset)
                    }
                }
            } else {
                // Down records the start coordinates and the panel's current y, which startDrag
                // later uses as the drag origin.
                downX = event.x
                downY = event.y
                initialTouchY = event.y
                viewTop = child!!.y
                lastRawX = event.rawX.toInt()
                lastRawY = event.rawY.toInt()
                // A down on the panel stops both animations so the finger can take over, yet still
                // returns false so that children receive the down event.
                if (isPointInView(child, lastRawX, lastRawY)) {
                    dragging = false
                    if (settleAnimator != null) {
                        settleAnimator!!.endAnimation()
                    }
                    if (flingAnimator != null) {
                        flingAnimator!!.endAnimation()
                    }
                    touchStarted = true
                    return dragging
                }
            }
            return dragging
        }
        return false
    }

    override fun onActionUpdate(action: Action?) {
        // When a FlingAnimation reaches or passes expandedOffset, dragging is cleared and both
        // animations stop. In state 4 the callback is told directly, because setState never
        // reports 4.
        if (action is FlingAnimation && action.currentPosition >= expandedOffset) {
            dragging = false
            if (settleAnimator != null) {
                settleAnimator!!.endAnimation()
            }
            if (flingAnimator != null) {
                flingAnimator!!.endAnimation()
            }
            if (state == 4) {
                val view = if (viewRef != null) viewRef!!.get() else null
                if (view != null && stateCallback != null) {
                    stateCallback!!.onStateChanged(view, 4)
                }
            }
        }
    }

    // The only action that reports its start here is flingAnimator (see setupDragHelpers).
    override fun onActionStart() {
        val action = flingAnimator
        if (dragging && action != null) {
            abs((action.currentPosition - expandedOffset).toDouble())
            abs((action.currentPosition - halfExpandedOffset).toDouble())
            abs((action.currentPosition - collapsedOffset).toDouble())
        }
        // Every start clears dragging, so a new drag must be begun again through startDrag.
        dragging = false
    }

    override fun onActionEnd(action: Action?) {
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: V,
        layoutDirection: Int,
    ): Boolean {
        var childAt: View?
        val top: Int = child!!.top


        var i = 0
        // The parent positions the child first, so the heights read below are current.
        parent!!.onLayoutChild(child, layoutDirection)
        parentHeight = parent.height
        // For a ViewGroup, the bottom padding equals the group's height minus its first child's
        // height, and that first child's height becomes the default peek height.
        if (child is ViewGroup) {
            val viewGroup: ViewGroup? = child
            childAt = viewGroup!!.getChildAt(i)
            child.setPadding(i, i, i, viewGroup.height - childAt!!.height)
            if (peekHeight == -1) {
                peekHeight = childAt.height
            }
        } else if (peekHeight == -1) {
            peekHeight = child!!.height
        }
        // Missing half and full peek heights fall back to peekHeight.
        if (halfPeekHeight == -1) {
            halfPeekHeight = peekHeight
        }
        if (fullPeekHeight == -1) {
            fullPeekHeight = peekHeight
        }
        // Each offset is parentHeight minus a peek height, clamped at 0. Parent 2000 with
        // peekHeight 1200, halfPeekHeight 800 and fullPeekHeight 300 gives expandedOffset 800,
        // halfExpandedOffset 1200 and collapsedOffset 1700.
        var i2: Int = parentHeight - peekHeight
        if (i2 <= 0) {
            i2 = 0
        }

        expandedOffset = i2
        var i3 = parentHeight - halfPeekHeight
        halfExpandedOffset = if (i3 <= 0) 0 else i3
        i3 = parentHeight - fullPeekHeight
        collapsedOffset = if (i3 <= 0) 0 else i3
        viewHeight = child!!.height.toFloat()
        // State 4 moves the panel to parentHeight, just past the parent's bottom, only when
        // hideable is set; otherwise no branch moves it.
        if (state == 2) {
            child.y = expandedOffset.toFloat()
        } else if (state == 5) {
            child.y = halfExpandedOffset.toFloat()
        } else if (hideable && state == 4) {
            child.y = parentHeight.toFloat()
        } else if (state == 3) {
            child.y = collapsedOffset.toFloat()
        } else if (state == 1) {
            // State 1 sets y to the difference between the child's top before and after layout.
            child.y = (top - child.top).toFloat()
        }
        viewRef = WeakReference(child)
        findScrollChildren(child)
        setupDragHelpers(child)
        var height: Float
        // The drag range starts at expandedOffset. Its bottom edge is expandedOffset plus twice
        // the child height when hideable or fitToContents is set, otherwise collapsedOffset plus
        // one child height; expandedOffset 800 with child height 900 gives 2600 in the first case.
        if (hideable || this.fitToContents) {
            height = expandedOffset.toFloat() + 2f * child.height
        } else {
            height = collapsedOffset.toFloat() + child.height
        }
        if (dragHelper != null) {
            dragHelper!!.configureMode(
                1,
                RectF(
                    0f,
                    expandedOffset.toFloat(),
                    child.width.toFloat(),
                    height
                ),
            )
        }
        // After each layout, all three actions receive the child's current width and height.
        if (dragHelper != null) {
            dragHelper!!.setPosition(
                child.width.toFloat(),
                child.height.toFloat(),
            )
        }
        if (flingAnimator != null) {
            flingAnimator!!.setPosition(
                child.width.toFloat(), child.height.toFloat(),
            )
        }
        if (settleAnimator != null) {
            settleAnimator!!.setPosition(
                child.width.toFloat(),
                child.height.toFloat(),
            )
        }
        return true
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Hidden panels ignore touches.
        if (!child!!.isShown) {
            return false
        }
        // Gestures whose down was seen during interception land here. Anything but up or cancel
        // just clears the flag and declines; an up or cancel with no drag running releases the
        // helper and snaps to the nearest resting offset.
        if (touchStarted) {
            val action = event.action and 255
            if (action != 1 && action != 3) {
                touchStarted = false
                return false
            }
            if (!dragging) {
                endDrag()
                if (!sliding) {
                    val targetOffset: Float = calculateTargetOffset(child.y)
                    if (flingAnimator != null) {
                        flingAnimator!!.setFinalPosition(targetOffset)
                    }
                }
            }
            touchStarted = false
            return false
        }
        // Touches at or above the panel's top edge are declined unless a drag is already running.
        if ((child.y >= event.y) && !sliding) {
            return false
        }
        if (this.velocityTracker == null) {
            val obtain: VelocityTracker = VelocityTracker.obtain()
            this.velocityTracker = obtain
        }
        velocityTracker!!.addMovement(event)
        val action = event.action and 255
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Moves store the deltas since the previous event and pass the finger's y to
                    // dragHelper.
                    deltaX = event.x - this.downX
                    this.deltaY = event.y - this.downY.toFloat()
                    downX = event.x
                    downY = event.y
                    if (dragHelper != null) {
                        dragHelper!!.dragTo(event.y)
                    }
                    child.y
                    viewRef?.get()
                    return true
                }
                // Actions other than up and cancel are consumed without effect.
                if (action != 3) {
                    return true
                }
            }
            endDrag()
            return true
        }
        // A down starts dragHelper from viewTop unless a drag is already running.
        downX = event.x
        downY = event.y
        if (!sliding) {
            if (dragHelper != null) {
                dragHelper!!.startDrag(
                    event.y,
                    viewTop
                )
            }
            sliding = true
            this.dragging = true
        }
        return true
    }

    fun setupDragHelpers(view: View) {
        val context: Context = view.context
        // Runs only once, so later calls, even with another view, keep the first view as target.
        // settleAnimator and flingAnimator animate the y property, and dragHelper gets
        // setSpringConfig and a DispatchRunnable end hook. All three are added to
        // gestureDispatcher with this behavior as their listener, and only flingAnimator also gets
        // it as update listener.
        if (!initialized) {
            initialized = true
            gestureDispatcher = AnimationController(context)
            val yProperty: ViewProperty = AnimationController.yProperty as ViewProperty
            val arrayOf: Array<Force> = arrayOf<Force>(yProperty)
            settleAnimator = FlingAnimation()
            settleAnimator!!.setConstraints(*arrayOf)
            settleAnimator!!.setTarget(view)
            settleAnimator!!.onStart = BehaviorActionRunnable(this, 0)
            flingAnimator = SpringScroll()
            flingAnimator!!.setConstraints(yProperty)
            flingAnimator!!.setTarget(view)
            flingAnimator!!.onStart = BehaviorActionRunnable(this, 1)
            dragHelper = DragAnimation()
            dragHelper!!.setSpringConfig(10.0f, 0.5f)
            dragHelper!!.setTarget(view)
            dragHelper!!.onEnd = DispatchRunnable(this, 11, view)
            gestureDispatcher!!.addAnimation(flingAnimator)
            gestureDispatcher!!.addAnimation(settleAnimator)
            gestureDispatcher!!.addAnimation(dragHelper)
            gestureDispatcher!!.addListener(this, flingAnimator)
            gestureDispatcher!!.addListener(this, settleAnimator)
            gestureDispatcher!!.addListener(this, dragHelper)
            gestureDispatcher!!.putUpdateListener(flingAnimator, this)
        }
    }

    fun endDrag() {
        // Acts only while dragHelper reports a drag. Velocity is measured in pixels per second,
        // capped at maxFlingVelocity, or 0 without a tracker, and is passed as the release
        // velocity. sliding then clears, so the next down can start a new drag.
        if (dragHelper != null && dragHelper!!.dragging) {
            if (velocityTracker != null) {
                val velocityTracker: VelocityTracker? = velocityTracker
                velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity)
            }
            yVelocity = if (this.velocityTracker != null) velocityTracker!!.yVelocity else 0.0f
            dragHelper!!.applyReleaseVelocity(yVelocity)
            sliding = false
            if (velocityTracker != null) {
                val velocityTracker2: VelocityTracker? = velocityTracker
                velocityTracker2!!.recycle()
                velocityTracker = null
            }
        }
    }

    /**
     * Walks the tree depth first. The first NestedScrollView, RecyclerView, ScrollView or ListView
     * on each branch is registered with code 1 and given scrollListener, which replaces any scroll
     * change listener it had; its own descendants are not searched. A view already in the map
     * returns early, so repeated layouts add no duplicates.
     */
    private fun findScrollChildren(view: View?) {
        if (view == null) {
            return
        }
        if (view is NestedScrollView || view is RecyclerView || view is ScrollView || view is ListView) {
            val it: Iterator<MutableMap.MutableEntry<WeakReference<View>, Int>> =
                scrollChildren.entries.iterator()
            while (true) {
                if (!it.hasNext()) {
                    break
                }
                val next: MutableMap.MutableEntry<WeakReference<View>, Int> =
                    it.next()
                if (next.key.get() == view) {
                    return
                }
            }
            scrollChildren[WeakReference(view)] = 1
            view.setOnScrollChangeListener((scrollListener as View.OnScrollChangeListener))
            return
        }
        if (view is ViewGroup) {
            var i = 0
            while (true) {
                val viewGroup: ViewGroup? = view as ViewGroup
                if (i < viewGroup!!.childCount) {
                    findScrollChildren(viewGroup.getChildAt(i))
                    i++
                } else {
                    return
                }
            }
        }
    }

    /**
     * Picks the resting offset nearest to yPosition, assuming expandedOffset ≤ halfExpandedOffset
     * ≤ collapsedOffset, and updates state to match.
     */
    fun calculateTargetOffset(yPosition: Float): Float {
        val i: Int
        var height = 0f
        val t: Int
        val l: Int
        if (yPosition >= collapsedOffset.toFloat()) {
            setState(3)
            height = collapsedOffset.toFloat()
        } else if (yPosition <= expandedOffset.toFloat()) {
            setState(2)
            height = expandedOffset.toFloat()
        } else if (yPosition < collapsedOffset && yPosition >= halfExpandedOffset) {
            // The split point is the integer midpoint. With half 1200 and collapsed 1700, it is
            // 1200 + 250 = 1450: y 1500 snaps to 1700 with state 3, while y 1450 or 1400 snaps to
            // 1200 with state 5.
            val y: Int = (collapsedOffset - halfExpandedOffset) / 2
            t = halfExpandedOffset + y
            if (yPosition > t) {
                setState(3)
                height = collapsedOffset.toFloat()
            } else {
                setState(5)
                height = halfExpandedOffset.toFloat()
            }
        } else if (yPosition < halfExpandedOffset && yPosition >= expandedOffset) {
            // The same rule applies here. With expanded 800 and half 1200 the split is 1000, and y
            // 1000 itself goes to 800 with state 2.
            val y: Int = (halfExpandedOffset - expandedOffset) / 2
            l = y + expandedOffset
            if (yPosition > l) {
                setState(5)
                height = halfExpandedOffset.toFloat()
            } else {
                setState(2)
                height = expandedOffset.toFloat()
            }
        } else {
            // This is reached only when no range above matches, such as for a NaN position. It
            // returns the current state's offset without changing state, using viewHeight for
            // state 4.
            if (state == 2) {
                return expandedOffset.toFloat()
            }
            if (state == 3) {
                i = collapsedOffset
            } else {
                if (this.state == 4) {
                    return viewHeight
                }
                if (this.state == 5) {
                    i = halfExpandedOffset
                } else {
                    i = expandedOffset
                }
            }
            return i.toFloat()
        }
        return height
    }

    companion object {
        /**
         * Compares in screen coordinates against the measured size, with all four edges inclusive;
         * null or hidden views never match.
         */
        fun isPointInView(view: View?, x: Int, y: Int): Boolean {
            if (view != null && view.isShown) {
                val iArr: IntArray = IntArray(2)
                view.getLocationOnScreen(iArr)
                val i: Int = iArr.get(0)
                val i2: Int = iArr.get(1)
                val measuredWidth: Int = view.measuredWidth + i
                val measuredHeight: Int = view.measuredHeight + i2
                return i2 <= y && y <= measuredHeight && i <= x && x <= measuredWidth
            }
            return false
        }
    }

    fun setMStateListener(bottomPanelEventListener: BottomPanelEventListener?) {
    }

    /**
     * Always marks the gesture as dragging, but starts dragHelper from viewTop only while sliding
     * is false, so at most once per gesture.
     */
    fun startDrag(event: MotionEvent) {
        dragging = true
        if (!sliding) {
            if (dragHelper != null) {
                dragHelper!!.startDrag(event.y, viewTop)
            }
            sliding = true
        }
    }
}
