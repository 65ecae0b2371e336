/*
 * Caps measured height at skyMaxHeight pixels while keeping the parent's measure mode.
 */
package com.solmevia.skydesign.bottompanel

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SkyMaxHeightConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Zero or negative means no cap; setting it triggers a new layout pass.
     */
    var skyMaxHeight: Int = -1
        set(height) {
            field = height
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec

        if (this.skyMaxHeight > 0) {
            var height = MeasureSpec.getSize(heightMeasureSpec)
            val maxHeight = this.skyMaxHeight
            // Example: a spec size of 2000 with a cap of 1200 becomes 1200; smaller sizes pass
            // unchanged.
            if (height > maxHeight) {
                height = maxHeight
            }

            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, heightMode)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
