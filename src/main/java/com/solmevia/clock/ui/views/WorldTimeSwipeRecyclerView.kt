/*
 * A swipe recycler view whose height can be forced. While desiredHeight is set, onMeasure measures
 * the children against an exact height and reports the parent's width by that height; otherwise it
 * measures normally. refreshLayoutParams sizes the list from its item count.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.util.AttributeSet
import com.solmevia.clock.R
import kotlin.math.max
import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView

open class WorldTimeSwipeRecyclerView : SkySwipeRecyclerView {
    constructor(context: Context, set: AttributeSet) : super(context, set, 0)

    var minListHeight = 0f
    var desiredHeight = UNSET_HEIGHT

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // UNSET_HEIGHT is 0, so a desiredHeight of 0 cannot force a zero height and means normal
        // measuring instead.
        if (desiredHeight == UNSET_HEIGHT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY)
            )
            // The width is taken from the spec's size whatever its mode.
            setMeasuredDimension(parentWidth, desiredHeight)
        }
    }

    /**
     * Sizes the list to its rows, and at least to minListHeight so the header can scroll up to
     * its pinned place. Left alone while a shrink animation sets desiredHeight.
     */
    fun refreshLayoutParams(itemCount: Int) {
        val params = layoutParams ?: return
        if (desiredHeight != UNSET_HEIGHT) return
        // For example, 5 items at 72 px give 360 px; with minListHeight at 500 the height becomes
        // 500.
        val rowsHeight = itemCount * resources.getDimension(R.dimen.world_clock_item_height_with_padding)
        val height = max(rowsHeight, minListHeight).toInt()
        // Assigning layoutParams requests a new layout, so the assignment is skipped when the
        // height is unchanged.
        if (params.height != height) {
            params.height = height
            layoutParams = params
        }
    }

    companion object {
        const val UNSET_HEIGHT = 0
    }
}
