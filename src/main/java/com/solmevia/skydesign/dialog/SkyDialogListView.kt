package com.solmevia.skydesign.dialog

import android.widget.ListView
import j0.r_2
import j0.s_2

/**
 * Implements r_2 by forwarding each nested-scrolling call to scrollingChildHelper. Every call
 * passes the same trailing 0 argument.
 */
class SkyDialogListView protected constructor() :
    ListView(null), r_2 {
    // The helper is never created, so every nested-scrolling call fails.
    private val scrollingChildHelper: s_2
        get() = throw NullPointerException()

    override fun isNestedScrollingEnabled(): Boolean {

        return scrollingChildHelper.d
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return scrollingChildHelper.a(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return scrollingChildHelper.b(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return scrollingChildHelper.c(dx, dy, consumed, offsetInWindow, 0)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return scrollingChildHelper.e(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return scrollingChildHelper.g(0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored. The list is always measured with an AT_MOST spec of
        // size 0.
        return super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, Int.MIN_VALUE))
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        scrollingChildHelper.h(enabled)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return scrollingChildHelper.i(axes, 0)
    }

    override fun stopNestedScroll() {
        scrollingChildHelper.j(0)
    }
}
