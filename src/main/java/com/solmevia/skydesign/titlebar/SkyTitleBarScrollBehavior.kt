/*
 * Drives a SkyTitleBar's position and scale from the scroll state of a sibling SkyTitleBarHeader
 * inside a CoordinatorLayout. Each header move calls onDependentViewChanged, which caches the
 * header and bar, fixes the bar's height and re-lays it out. In common mode layoutCollapsed
 * shrinks and moves the bar; in edit mode layoutExpanded only moves it. The first laid-out y is
 * recorded as the bar's initial y. When the bar later sits below that initial y with the header
 * fully scrolled, atScrollLimit is set. onNestedPreScroll then consumes positive scroll to move
 * the bar up to collapseThreshold, after which the bar is laid out again at scroll factor 1. Each
 * callback casts the child to SkyTitleBar, so attaching this behavior to any other view type
 * throws ClassCastException.
 */
package com.solmevia.skydesign.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.solmevia.clock.R
import kotlin.math.abs

open class SkyTitleBarScrollBehavior(private val mContext: Context, attrs: AttributeSet?) :
        CoordinatorLayout.Behavior<View>() {

    /**
     * Both cached references are filled from the first onDependentViewChanged call and never
     * replaced. onNestedPreScroll relies on them.
     */
    private var header: SkyTitleBarHeader? = null
    /**
     * The starting value 0 equals COMMON_TITLE_MODE. It is updated only when the header is not
     * past its scroll limit.
     */
    private var lastMode: Int = 0

    private var titleBar: SkyTitleBar? = null
    /**
     * Ensures setInitY runs only with the first computed y. Later layouts are compared against
     * that value.
     */
    private var titleInitialized: Boolean = false
    /**
     * 0 means not yet computed. If the computed value itself is 0 (no text view, or text exactly
     * as tall as the default height), it is recomputed on the next call.
     */
    private var textPaddingFactor: Float = 0f


    /**
     * 表示滚动的最大程度，当前滚动高度是否快要到达顶部，再往下滚动就不再滚动了
     * 只依赖于Header，因为Header就是需要依赖的来源
     */
    private var atScrollLimit: Boolean = false

    // 折叠后标题栏停留位置的分界线
    private val collapseThreshold = 39.84375f

    /**
     * Any AppBarLayout counts as a dependency, but onDependentViewChanged only acts on a
     * SkyTitleBarHeader and returns false for the others.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        child as SkyTitleBar
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
            parent: CoordinatorLayout,
            child: View,
            dependency: View
    ): Boolean {
        child as SkyTitleBar

        return if (dependency is SkyTitleBarHeader) {

            val headerView = dependency
            if (header == null) {
                header = headerView
            }
            if (titleBar == null) {
                titleBar = child
            }
            val totalScrollRange = headerView.totalScrollRange
            // 底部时停止滚动
            // 只有标题栏低于初始位置且header已滚动到底时，才算达到了滚动极限
            atScrollLimit = if (child.y > child.mInitY) {
                // Exact float equality. For example, a totalScrollRange of 300 and a header y of
                // -300 give true, while -299.5 gives false.
                totalScrollRange.toFloat() == abs(headerView.y)
            } else {
                false
            }
            // While the bar is below its initial y, it is left where onNestedPreScroll placed it
            // and no relayout is reported.
            if (child.y > child.mInitY) {
                false
            } else {
                // 当前header的滚动比例
                val currentScrollFactor = abs(headerView.y) / totalScrollRange
                if (headerView.mode != lastMode) {
                    lastMode = headerView.mode
                }

                // Height is forced to the fixed dimension on every change. Reassigning the params
                // on the next line makes the view pick up that change.
                child.layoutParams?.let {
                    it.height = mContext.resources.getDimensionPixelSize(R.dimen.fixed_title_bar_height)
                }
                child.layoutParams = child.layoutParams
                val mTitleContainerLayoutParams = child.mTitleContainer?.layoutParams as? RelativeLayout.LayoutParams
                // Dropping vertical centering lets the title container sit from the top of the now
                // fixed-height bar.
                mTitleContainerLayoutParams?.removeRule(RelativeLayout.CENTER_VERTICAL)
                child.mTitleContainer?.layoutParams = mTitleContainerLayoutParams


                val finalY = if (lastMode == SkyTitleBarHeader.COMMON_TITLE_MODE) {
                    layoutCollapsed(currentScrollFactor, child, headerView)
                } else {
                    layoutExpanded(currentScrollFactor, child, headerView)
                }
                // Only the y computed on the first handled change becomes mInitY.
                if (!titleInitialized) {
                    child.setInitY(finalY)
                    // 只在第一次进入时记录初始位置
                    titleInitialized = true
                }
                true
            }
        } else {
            false
        }
    }

    /**
     * Places the bar against the header's bottom edge, moving it up by part of the height gap as
     * scrolling progresses. For example, header height 400, header y -100, bar height 120, default
     * height 160 and factor 0.25 give 400 - 100 - 120 - 40 * 0.25 / 2 = 175.
     */
    fun layoutExpanded(
            scrollFactor: Float,
            titleBar: SkyTitleBar,
            headerView: SkyTitleBarHeader
    ): Float {
        // 按滚动比例把标题栏移到header底部
        val finalY =
                headerView.height.toFloat() + headerView.y - titleBar.layoutParams.height - (mContext.resources.getDimensionPixelOffset(
                        R.dimen.title_bar_default_height
                ) - titleBar.layoutParams.height) * scrollFactor / 2
        titleBar.y = finalY
        return finalY
    }


    /**
     * Interpolates the scale from 1 at factor 0 to 0.5625 at factor 1. For example, factor 0.5
     * gives 1 - 0.4375 * 0.5 = 0.78125, and the y follows the layoutExpanded formula using the
     * scaled height. The method returns the new y, or 0 without changing anything when the scale
     * is 0.
     */
    fun layoutCollapsed(
            scrollFactor: Float,
            titleBar: SkyTitleBar,
            headerView: SkyTitleBarHeader
    ): Float {

        if (textPaddingFactor == 0f) {
            // Half the gap between the default height and the text height, scaled by 0.5625. It is
            // computed once from the text view's measured height.
            textPaddingFactor = if (titleBar.mTitleTextView == null) {
                0f
            } else {
                (mContext.resources.getDimensionPixelOffset(R.dimen.title_bar_default_height) - titleBar.mTitleTextView!!.height) / 2 * 0.5625f
            }
        }

        val textPadding = textPaddingFactor * scrollFactor
        // Pushes the text down as the bar collapses, reaching the full factor at a scroll factor
        // of 1.
        titleBar.mTitleTextView?.setPadding(0, textPadding.toInt(), 0, 0)
        val scale = 1 - (1 - 0.5625f) * scrollFactor

        // Scale reaches 0 only at a factor of 1 / 0.4375 ≈ 2.29, which is outside the header's
        // normal 0–1 scroll ratio.
        if (scale == 0f) {
            return 0f
        }
        val finalY = headerView.height.toFloat() + headerView.y - titleBar.layoutParams.height * scale - (mContext.resources.getDimensionPixelOffset(R.dimen.title_bar_default_height) - titleBar.layoutParams.height * scale) * scrollFactor / 2
        titleBar.y = finalY
        // A top-left pivot keeps the bar anchored at its left and top while it shrinks, so the y
        // and margin math stays valid.
        titleBar.pivotX = 0f
        titleBar.pivotY = 0f
        titleBar.scaleX = scale
        titleBar.scaleY = scale
        // Counter-scales the image so it keeps its size while the bar shrinks.
        titleBar.mTitleImageView?.scaleX = 1 / scale
        titleBar.mTitleImageView?.scaleY = 1 / scale

        // 缩放时按比例收缩左边距
        val layoutParams = titleBar .layoutParams
        layoutParams as CoordinatorLayout.LayoutParams
        // The left margin grows from 0 as the bar shrinks. For example, a 64 px start margin at
        // scale 0.78125 gives 14 px.
        layoutParams.leftMargin = (mContext.resources.getDimensionPixelOffset(R.dimen.header_view_start_margin_left)
                .toFloat() * (1 - scale)).toInt()
        titleBar .layoutParams = layoutParams

        var mTitleImageContainerLayoutParams = titleBar .mTitleImageContainer?.layoutParams
        mTitleImageContainerLayoutParams = mTitleImageContainerLayoutParams as? RelativeLayout.LayoutParams
        // The image container's left margin grows from the right-margin dimension in the same way.
        mTitleImageContainerLayoutParams?.leftMargin =
                (mContext.resources.getDimensionPixelOffset(R.dimen.title_right_margin).toFloat() * (1 - scale)).toInt()
        titleBar .mTitleImageContainer?.layoutParams = mTitleImageContainerLayoutParams

        return finalY
    }


    /**
     * Accepting every nested scroll, on either axis, makes onNestedPreScroll receive all of them.
     */
    override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: View,
            directTargetChild: View,
            target: View,
            axes: Int,
            type: Int
    ): Boolean {
        child as SkyTitleBar

        return true
    }

    override fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: View,
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
            consumed: IntArray
    ) {
        child as SkyTitleBar
    }


    override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: View,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int
    ) {
        child as SkyTitleBar

        if (atScrollLimit){
            // Acts only on positive dy while the bar sits below the threshold.
            if (child.y > collapseThreshold && dy > 0) {
                // 如果大于阈值.
                // 再往上滚了,有可能越过了阈值,
                // 如果跨过了阈值，滚动自己要与视图锚定到一起
                val dyFixed = if (child.y - dy < collapseThreshold) {
                    // Clamps the move so the bar stops exactly at the threshold. For example, y 60
                    // and dy 30 give dyFixed 20.15625, which sets y to 39.84375 and consumes 20
                    // after truncation.
                    child.y - collapseThreshold
                } else {
                    dy.toFloat()
                }

                child.y = if (child.y - dy < collapseThreshold) collapseThreshold else child.y - dyFixed
                // Reports the consumed vertical distance so the scrolling view does not also use
                // it.
                consumed[1] = dyFixed.toInt()
                // This equality holds when the clamp applies or when an unclamped step lands
                // exactly on the threshold.
                if (child.y == collapseThreshold) {
                    // Consumption stops here until onDependentViewChanged sets the flag again.
                    atScrollLimit = false
                    if (lastMode == SkyTitleBarHeader.COMMON_TITLE_MODE) {
                        // Re-lays out the bar in its fully scrolled state using the cached bar and
                        // header. The step is skipped if either is still null.
                        titleBar?.let {
                            header?.let {
                                layoutCollapsed(1f,titleBar!!,header!!)
                            }
                        }

                    } else {
                        titleBar?.let {
                            header?.let {
                                layoutExpanded(1f,titleBar!!,header!!)
                            }
                        }
                    }
                }
            }
        }
    }
}
