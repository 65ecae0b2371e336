/*
 * A NestedScrollView that bounds its height by maxHeight, which comes from a styled attribute or
 * from setMaxHeight.
 */
package com.solmevia.skydesign.dialog

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.solmevia.clock.R

open class SkyMaxHeightNestedScrollView(context: Context, attributeSet: AttributeSet?) :
    NestedScrollView(context, attributeSet, 0) {
    private var maxHeight = 0

    init {
        val obtainStyledAttributes: TypedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.SkyMaxHeightNestedScrollView)
        this.maxHeight = obtainStyledAttributes.getDimensionPixelOffset(0, 0)
        obtainStyledAttributes.recycle()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a positive maxHeight the height spec becomes AT_MOST the smaller of maxHeight and
        // the parent's size, whatever the parent's mode. Example: max 400 with a parent of 900
        // gives AT_MOST 400, and a parent of 300 gives AT_MOST 300.
        super.onMeasure(
            widthMeasureSpec, if (maxHeight > 0) MeasureSpec.makeMeasureSpec(
                if (maxHeight <= MeasureSpec.getSize(
                    heightMeasureSpec
                )
                ) maxHeight else MeasureSpec.getSize(heightMeasureSpec),
                Int.MIN_VALUE
            ) else heightMeasureSpec
        )
    }

    fun setMaxHeight(height: Int) {
        // 0 or below turns the cap off; requestLayout makes the next pass use the new value.
        maxHeight = height
        requestLayout()
    }
}
