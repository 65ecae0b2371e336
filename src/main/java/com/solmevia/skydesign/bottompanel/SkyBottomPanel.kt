/*
 * Implements a draggable bottom sheet that moves a parent CoordinatorLayout vertically between
 * expanded, half-expanded and collapsed resting positions. onLayout turns the max, middle and min
 * heights into those resting y values and sets the drag bounds, while onAttachedToWindow builds
 * the fling, spring and drag actions and registers them with one AnimationController. A vertical
 * move past mMinTouchSlop that began inside the child layout is intercepted and handed to the drag
 * action. On release, either the drag action receives the measured velocity or the spring is aimed
 * at the nearest state. Dismissal plays an exit animation once, guarded by isDismissing.
 */
package com.solmevia.skydesign.bottompanel

import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.clock.helpers.AlarmClockHelper
import app.physics.Action
import app.physics.ActionLifecycleListener
import app.physics.ActionUpdateListener
import app.physics.AnimationController
import app.physics.DragAnimation
import app.physics.FlingAnimation
import app.physics.SpringScroll
import com.solmevia.clock.R
import util.AppContextHolder
import drawable.RoundedColorDrawable
import theme.ThemeAttributes
import kotlin.math.abs

open class SkyBottomPanel protected constructor() : FrameLayout(null), ActionUpdateListener,
    ActionLifecycleListener {

    fun getMiddleHeightAuto(): Int {
        return 0
    }

    fun getExpandHeightAuto(): Int {
        return 0
    }

    fun getPeekHeightAuto(): Int {
        return 0
    }

    /**
     * 当前状态
     */
    var mCurrentState: Int = 0

    /**
     * 最小高度
     */
    @JvmField
    var mMinHeight: Int = 0

    /**
     * 最中间高度
     */
    internal var mMiddleHeight: Int = 0

    /**
     * 最高高度
     */
    internal var mMaxHeight: Int = 0

    /**
     * 键盘是否显示
     */
    private var isKeyboardShowing: Boolean = false

    /**
     * 键盘和键盘与sheet之间的间距
     */
    var keyBoardExtraOffset: Int = 0

    /**
     * 是否禁止拖动BottomPanel
     */
    var noDrag = false

    /**
     * 是否需要在初始化高度的时候修正navgationbar height
     */
    var needCheckNavigationHeight = false

    /**
     * 是否需要在onAttachedToWindow时初始化动画(onDetachedFromWindow的时候会置为true)
     */
    private var needsInit = true


    /**
     * Previous touch position in view coordinates; onTouchEvent updates it on every move so deltaX
     * and deltaY hold per-event increments.
     */
    private var downX = 0f
    private var downY = 0f
    @JvmField
    var deltaX = 0f
    @JvmField
    var deltaY = 0f
    /**
     * Created in onAttachedToWindow, so any use before the first attach fails as an uninitialized
     * lateinit.
     */
    lateinit var mDynamicAnimator: AnimationController
    @JvmField
    var isDismissing = false

    /**
     * The view whose y is animated as the sheet position; it must be assigned before layout or
     * attach, because both read it.
     */
    lateinit var mParentView: CoordinatorLayout
    /**
     * Used for hit-testing touches and as the height source when a height field holds -1.
     */
    internal lateinit var mChildView: SkyBottomPanelTemplateLayout
    /**
     * Obtained lazily by either touch handler and recycled and nulled by endDrag, so each drag
     * gets a fresh tracker.
     */
    var mVelocityTracker: VelocityTracker? = null

    // 动效相关
    lateinit var mFlingAction: FlingAnimation
    lateinit var mSpringAction: SpringScroll
    lateinit var mDragAction: DragAnimation

    /**
     * Cap for computeCurrentVelocity; with units of 1000 the velocity is in pixels per second.
     */
    var mMaximumVelocity = 0f
    var mOneStateChangeMinVel: Float = 0f
    var mTwoStateChangeMinVel: Float = 0f
    /**
     * Resting y values of mParentView, filled in by onLayout; a smaller y places the sheet higher
     * on screen.
     */
    var mHideTop = 0f
    var mHalfExpandTop = 0f
    var mExpandTop = 0f
    var mCollapsedTop = 0f

    /**
     * Finger y at ACTION_DOWN, used to measure travel against mMinTouchSlop.
     */
    var mDownY = 0f
    /**
     * Sheet y at ACTION_DOWN, given to the drag action as the origin of the drag.
     */
    var mRootViewYWhenDown = 0f
    var mCurrentYVel = 0f

    /**
     * Minimum travel in pixels from mDownY before a move is intercepted as a drag.
     */
    var mMinTouchSlop = 0f
    /**
     * Either flag widens the drag's lower bound in onLayout.
     */
    @JvmField
    var mCanCancelByDis = false
    @JvmField
    var mCanCancelByVel = false


    /**
     * Returned by onInterceptTouchEvent; set by a drag start and cleared when any registered
     * action ends.
     */
    var mIsScrolling = false
    var mIsDragging = false
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared with getLocationOnScreen in
     * isTouchInsideLayout.
     */
    var initialX: Int = 0
    var initialY: Int = 0

    @JvmField
    var logEnable: Boolean = false

    // 状态 1 为半展开，2 为全展开，其余为收起
    private val curTop: Float
        get() {
            // snapToNearestState stores 3 for collapsed, which falls through to the else branch
            // here.
            return when (mCurrentState) {
                1 -> mHalfExpandTop
                2 -> mExpandTop
                else -> mCollapsedTop
            }
        }

    /**
     * Acts only while the drag action reports a drag in progress, so a second call after release
     * does nothing.
     */
    fun endDrag() {
        if (mDragAction.dragging) {
            // Velocity is in pixels per second, capped at mMaximumVelocity, and drives the release
            // animation of the drag action.
            mVelocityTracker?.computeCurrentVelocity(1000, mMaximumVelocity)
            mCurrentYVel = mVelocityTracker?.yVelocity ?: 0f
            mDragAction.applyReleaseVelocity(mCurrentYVel)
            mIsDragging = false
            mVelocityTracker?.recycle()
            mVelocityTracker = null
        }
    }

    /**
     * Returns false for the whole gesture while the keyboard is showing or noDrag is set, leaving
     * every event to the children.
     */
    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isKeyboardShowing || noDrag) {
            return false
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Uses the coordinates recorded at down, so a gesture that began outside the child
                // is never intercepted, however far it moves.
                if (!isTouchInsideLayout(mChildView, initialX, initialY)) {
                    return false
                }
                // Despite the name this is a distance: with mMinTouchSlop 8, a down at y 100 and a
                // move to y 110 give 10, which exceeds 8 and starts a drag.
                val yVelocityWhenMoveFromDown = ev.y - mDownY
                //可以拖动
                if (abs(yVelocityWhenMoveFromDown) > mMinTouchSlop) {
                    mVelocityTracker?.computeCurrentVelocity(1000, mMaximumVelocity)
                    // Starts from the current finger y and the sheet's y captured at down.
                    mDragAction.startDrag(ev.y, mRootViewYWhenDown)
                    mIsDragging = true
                    mIsScrolling = true
                    return true
                }
            }

            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                mDownY = ev.y
                mRootViewYWhenDown = mParentView.y
                // 如果流畅动画正在进行,则按下的时候停止
                this.initialX = ev.rawX.toInt()
                this.initialY = ev.rawY.toInt()
                // Stops any running fling or spring so the sheet stays under the finger, and
                // clears mIsScrolling so the down itself is not intercepted.
                if (isTouchInsideLayout(mChildView, initialX, initialY)) {
                    mIsScrolling = false
                    mFlingAction.endAnimation()
                    mSpringAction.endAnimation()
                }
            }
            MotionEvent.ACTION_UP -> {
                // A release without a drag still settles the sheet by pointing the spring at the
                // nearest resting state.
                if (!mIsDragging) {
                    val endY = mParentView.y
                    val finalYPos = snapToNearestState(endY)
                    // 将弹簧移动到当前的最近状态位置
                    mSpringAction.setFinalPosition(finalYPos)
                }
            }
        }

        return mIsScrolling
    }

    companion object {

        @JvmField
        val STATE_NONE: Int = 0

        // 遇到可滚动的子View时抛出异常
        @JvmStatic
        fun ensureNoScrollableChild(view: View?) {
            // Walks the tree depth-first and also checks the root view itself.
            view ?: return
            // Any of these scrolling types anywhere in the tree throws NullPointerException;
            // onLayout runs this on every pass.
            if (view is NestedScrollView || view is RecyclerView || view is ScrollView || view is ListView) {
                throw NullPointerException()
            } else if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    ensureNoScrollableChild(view.getChildAt(i))
                }
            } else {
                return
            }
        }


        @JvmStatic
        fun isTouchInsideLayout(layout: SkyBottomPanelTemplateLayout?, x: Int, y: Int): Boolean {
            // Hidden or absent layouts never count as hit.
            if (layout == null || !layout.isShown) return false

            val location = IntArray(2)
            layout.getLocationOnScreen(location)

            val left = location[0]
            val top = location[1]
            val right = left + layout.measuredWidth
            // Uses measured size, and both edges are inclusive: at screen top 1200 with measured
            // height 800, y 2000 is inside and 2001 is not.
            val bottom = top + layout.measuredHeight

            // 检测坐标是否在布局范围内
            return !(y < top || y > bottom) && !(x < left || x > right)
        }

    }

    fun setListenKeyboard(value: Boolean) {
    }

    fun setKeyboardShowing(keyboardShowing: Boolean) {
        // While true, both touch handlers decline events, and dismiss hides the keyboard and uses
        // the keyboard exit animation.
        this.isKeyboardShowing = keyboardShowing
    }

    /**
     * 根据当前位置吸附到最近的状态，返回该状态的位置
     */
    fun snapToNearestState(curY: Float): Float {
        // Also records the chosen state in mCurrentState. With tops 200, 800 and 1400, y 1500
        // returns 1400 as state 3 and y 100 returns 200 as state 2.
        if (curY >= mCollapsedTop) {
            mCurrentState = 3
            return mCollapsedTop
        }
        if (curY <= mExpandTop) {
            mCurrentState = 2
            return mExpandTop
        }
        // Splits each span at its midpoint, and a tie goes to the higher state. Between 800 and
        // 1400 the midpoint is 1100, so y 1150 collapses; between 200 and 800 it is 500, so y 500
        // expands.
        if (curY >= mHalfExpandTop) {
            if (curY > mHalfExpandTop + (mCollapsedTop - mHalfExpandTop) / 2) {
                mCurrentState = 3
                return mCollapsedTop
            } else {
                mCurrentState = 1
                return mHalfExpandTop
            }
        } else {
            if (curY > mExpandTop + (mHalfExpandTop - mExpandTop) / 2) {
                mCurrentState = 1
                return mHalfExpandTop
            } else {
                mCurrentState = 2
                return mExpandTop
            }
        }
    }

    public final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs once per attach; onDetachedFromWindow sets the flag again so the actions are
        // rebuilt on the next attach.
        if (needsInit) {
            mDynamicAnimator = AnimationController(context)
            // Configure standard actions
            mFlingAction = FlingAnimation().apply {
                setConstraints(AnimationController.yProperty)
                setTarget(mParentView)
                onStart = PanelActionRunnable(this@SkyBottomPanel, 0)
            }

            mSpringAction = SpringScroll().apply {
                setConstraints(AnimationController.yProperty)
                setTarget(mParentView)
                onStart = PanelActionRunnable(this@SkyBottomPanel, 1)
            }

            mDragAction = DragAnimation().apply {
                setTarget(mParentView)
                setSpringConfig(10f, 0.5f)
                // The drag action gets an end callback, whereas the fling and spring get start
                // callbacks.
                onEnd = PanelActionRunnable(this@SkyBottomPanel, 2)
            }


            //将不同的动画放入动画系统
            mDynamicAnimator.addAnimation(mSpringAction)
            mDynamicAnimator.addAnimation(mFlingAction)
            mDynamicAnimator.addAnimation(mDragAction)
            // This panel listens to all three actions, so onActionEnd runs when any one of them
            // finishes.
            mDynamicAnimator.addListener(this, mFlingAction)
            mDynamicAnimator.addListener(this, mSpringAction)
            mDynamicAnimator.addListener(this, mDragAction)

            // Only the spring action is registered through putUpdateListener here.
            mDynamicAnimator.putUpdateListener(mSpringAction, this)

            needsInit = false
        }
    }

    public final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        needsInit = true
        // Stops every running action so nothing keeps moving a detached view.
        mDynamicAnimator.cancelAll()

    }

    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 先处理子View的触摸事件
        val handled = super.dispatchTouchEvent(ev)
        when (ev.actionMasked) {

            // Covers gestures that never became an intercepted scroll: the drag is released if one
            // is running, and otherwise the spring aims at the nearest state.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (!mIsScrolling) {
                endDrag()
                if (!mIsDragging) {
                    val finalYPos = snapToNearestState(mParentView.y)
                    // 将弹簧移动到当前的最近状态位置
                    mSpringAction.setFinalPosition(finalYPos)
                }
            }
        }
        return handled
    }

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        // && binds tighter than ||, so apart from the keyboard and noDrag checks, the event is
        // declined only when no drag is running and its y is not below mParentView.y.
        if (isKeyboardShowing || noDrag || !(mParentView.y < event.y) && !mIsDragging) {
            return false
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                // A down that reaches this point starts a drag from mRootViewYWhenDown, which was
                // recorded by the last intercepted down.
                if (!mIsDragging) {
                    mDragAction.startDrag(event.y, mRootViewYWhenDown)
                    mIsDragging = true // 标记拖拽开始
                    mIsScrolling = true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                deltaX = event.x - downX
                deltaY = event.y - downY
                downX = event.x
                downY = event.y
                mDragAction.dragTo(event.y)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endDrag()
            }
        }
        // Consuming every accepted event keeps the rest of the gesture on this view.
        return true

    }

    public final override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        val parentViewHeight = bottom - top

        // 父布局与子布局的高度差作为底部内边距
        val keyBoardPadding = mParentView.height - mChildView.height

        // Pads the parent's bottom by how much taller it is than the child.
        mParentView.setPadding(0, 0, 0, keyBoardPadding)
        // -1 表示使用子布局的高度
        if (this.mMaxHeight == -1) {
            this.mMaxHeight = mChildView.height
        }
        if (this.mMiddleHeight == -1) {
            this.mMiddleHeight = mChildView.height
        }
        if (this.mMinHeight == -1) {
            this.mMinHeight = mChildView.height
        }


        // Subtracting the navigation bar height keeps every resting top clear of it.
        val navigationBarHeight =
            if (needCheckNavigationHeight) AlarmClockHelper.getNavigationBarHeight(context) else 0
        // Example: a height of 2400 with max 1800, middle 1000, min 400 and no bar gives tops of
        // 600, 1400 and 2000, with mHideTop at 2400.
        mExpandTop = parentViewHeight - this.mMaxHeight - navigationBarHeight.toFloat()
        mHalfExpandTop = parentViewHeight - this.mMiddleHeight - navigationBarHeight.toFloat()
        mCollapsedTop = parentViewHeight - this.mMinHeight - navigationBarHeight.toFloat()

        mHideTop = parentViewHeight.toFloat()

        // Each layout pass moves the sheet back to the resting top of mCurrentState.
        mParentView.y = curTop
        // With the sample tops and a parent height of 1800, the lower bound is 600 + 3600 = 4200
        // when cancelling is allowed, and otherwise 2000 + 1800 = 3800.
        val bottomLimit = if (mCanCancelByDis || mCanCancelByVel) {
            mExpandTop + mParentView.height * 2
        } else {
            mCollapsedTop + mParentView.height
        }


        // The drag rectangle's top is mExpandTop, so dragging cannot lift the sheet above the
        // expanded position.
        mDragAction.configureMode(
            1,
            RectF(0f, mExpandTop, mParentView.width.toFloat(), bottomLimit)
        )
        ensureNoScrollableChild(mParentView)

        // Every action gets the parent's current size after each layout.
        mDragAction.setPosition(mParentView.width.toFloat(), mParentView.height.toFloat())
        mSpringAction.setPosition(mParentView.width.toFloat(), mParentView.height.toFloat())
        mFlingAction.setPosition(mParentView.width.toFloat(), mParentView.height.toFloat())
    }

    // 在这个方法中监听 Action 的更新
    final override fun onActionUpdate(action: Action?) {
        // Once a fling reaches or passes mExpandTop, both the fling and the spring are stopped and
        // the panel dismisses itself.
        if (action is FlingAnimation) {
            when {
                action.currentPosition >= mExpandTop -> {
                    mIsScrolling = false
                    mFlingAction.endAnimation()
                    mSpringAction.endAnimation()

                    dismiss()
                }
            }
        }
    }

    // 在这个方法中监听 Action 的结束
    final override fun onActionEnd(action: Action?) {

        if (mIsScrolling && action is SpringScroll) {
            abs(action.currentPosition - mExpandTop)
            abs(action.currentPosition - mHalfExpandTop)
            abs(action.currentPosition - mCollapsedTop)
        }
        // Any ending action clears the flag, so interception stays off until a new drag starts.
        mIsScrolling = false

    }

    /**
     * 关闭弹窗
     */
    fun dismiss() {
        if (logEnable) {
            Log.d(
                "SkyBottomPanel",
                "dismiss : hasAnimate = true isDismissingAni = $isDismissing visibility = $visibility"
            )
        }
        // Later calls are ignored while a dismissal is in progress.
        if (isDismissing) {
            return
        }
        var animation = AnimationUtils.loadAnimation(
            context, R.anim.solmevia_anim_exit_bottom_panel
        )
        // With the keyboard up, it is hidden first and a keyboard-specific exit animation replaces
        // the default one.
        if (isKeyboardShowing) {
            AppContextHolder.hideKeyboard(this)
            animation = AnimationUtils.loadAnimation(
                context, R.anim.solmevia_anim_exit_bottom_dialog_with_keyboard
            )
        }
        mParentView.startAnimation(animation)
        isDismissing = true
        // The listener receives this panel.
        animation.setAnimationListener(
            DismissAnimationListener(
                this
            )
        )
    }

    fun setOnStateListener(listener: BottomPanelCallback?) {
    }

    fun getMStateListener(): BottomPanelCallback? {
        return null
    }

    fun setMStateListener(listener: BottomPanelCallback?) {
    }

    fun getPanelCoordinateListener(): BottomPanelObserver? {
        return null
    }

    fun setPanelCoordinateListener(listener: BottomPanelObserver?) {
    }

    fun setChildBackgroundColor(backgroundColor: Int) {
        // backgroundColor is a color resource id passed to getColorStateList, not an ARGB value.
        mParentView.background = RoundedColorDrawable(
            context.resources.getColorStateList(
                backgroundColor, null
            )
        ).apply {
            // The radius comes from the theme attribute, with a dimension resource as the
            // fallback.
            val finalRadius = context.resources.getDimensionPixelOffset(
                ThemeAttributes.resolveResourceId(context, R.attr.skyRadiusHuge, R.dimen.sky_default_radius_huge)
            ).toFloat()
            // The shape is rebuilt and redrawn only when the radius actually changes.
            if (finalRadius != this.cornerRadius) {
                this.cornerRadius = finalRadius
                updateShape(null)
                invalidateSelf()
            }
        }
    }

    fun setLogEnable(logEnable: Boolean) {
        // Controls whether dismiss writes its debug log line.
        this.logEnable = logEnable
    }
}
