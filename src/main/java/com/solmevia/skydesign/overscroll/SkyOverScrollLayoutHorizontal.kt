/*
 * Shows an overscroll layout sideways by rotating the whole view -90 degrees when it is attached,
 * then laying its single child out rotated back by +90 degrees. Measurement passes the incoming
 * specs in swapped order. Layout runs in two passes guarded by inSelfLayout: the call from the
 * parent re-invokes layout on shifted bounds, and that nested call positions the child and then
 * lets the superclass lay out. Each onLayout call with changed set makes defaultMaxOffset half the
 * height.
 */
package com.solmevia.skydesign.overscroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.solmevia.clock.R

open class SkyOverScrollLayoutHorizontal protected constructor(context: Context, attrs: AttributeSet?) :
    SkyOverScrollLayout(context, attrs) {
    /**
     * True only while the nested super.layout call from onLayout runs, so that re-entrant onLayout
     * takes the child-positioning branch instead of shifting again.
     */
    private var inSelfLayout = false
    private var orientation2 = 0

    override var orientation: Int
        get() = orientation2
        set(i) {
            orientation2 = i
        }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rotation = -90.0f
        orientation = 0
    }

    // The layout itself is rotated by -90 degrees: it first re-lays itself out with swapped
    // dimensions, then lays out its child rotated back by 90 degrees.
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutWidth = right - left
        val layoutHeight = bottom - top
        // This value keeps the box's centre in place. For a 300 x 100 box it is -100, so the outer
        // pass moves the bounds 100 px left and 100 px down.
        val offset = (layoutHeight - layoutWidth) / 2
        if (inSelfLayout) {
            var paddingLeft = paddingLeft
            val paddingRight = paddingRight
            val paddingTop = paddingTop
            var paddingBottom = paddingBottom
            val childAt = getChildAt(0)
            if (childAt.visibility != View.GONE) {
                var childHeight = layoutWidth - (paddingTop + paddingBottom)
                var childWidth = layoutHeight - (paddingRight + paddingLeft)
                val layoutParams = childAt.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val topMargin = layoutParams.topMargin
                    val bottomMargin = layoutParams.bottomMargin
                    childHeight -= topMargin + bottomMargin
                    val leftMargin = layoutParams.leftMargin
                    childWidth -= layoutParams.rightMargin + leftMargin
                    paddingBottom += bottomMargin
                    paddingLeft += leftMargin
                }
                // With no padding in a 300 x 100 box, the child is 100 wide and 300 tall and shift
                // is 100. It is laid out from (100, -100) to (200, 200), sharing the box's centre,
                // so the 90 degree rotation makes it cover the box.
                val shift = (childHeight - childWidth) / 2
                val childLeft = paddingBottom + shift
                val childTop = paddingLeft - shift
                childAt.rotation = 90.0f
                childAt.setTag(R.id.srl_tag, "GONE")
                childAt.measure(
                    View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY)
                )
                childAt.layout(childLeft, childTop, childWidth + childLeft, childHeight + childTop)
            }
            super.onLayout(changed, left, top, right, bottom)
        } else {
            val shiftedTop = top - offset
            val shiftedLeft = left + offset
            inSelfLayout = true
            super.layout(shiftedLeft, shiftedTop, layoutWidth + shiftedLeft, layoutHeight + shiftedTop)
            inSelfLayout = false
        }
        if (changed) {
            defaultMaxOffset = height / 2.0f
        }
    }

    // Width and height are swapped because the layout is rotated.
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
    }
}
