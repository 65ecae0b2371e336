/*
 * Caps a rounded linear layout's measured width and height at styled maximums and sets the top
 * margin of its top or content panel. Construction reads the limits and margins from styled
 * attributes, and onFinishInflate looks up both panels by id. onMeasure measures once and compares
 * the result with the limits. It then rewrites one panel's margin and measures again with exact
 * capped specs when a limit was exceeded.
 */
package com.solmevia.skydesign.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.solmevia.clock.R
import com.solmevia.skydesign.round.layout.SkyRoundCircleLinearLayout
import app.styles.StyleableIds

open class SkyAlertDialogMaxLinearLayout(
    context: Context,
    attributeSet: AttributeSet?
) :
    SkyRoundCircleLinearLayout(context, attributeSet) {
    /**
     * A limit of 0 or below leaves that axis unbounded; assigning maxWidth does not request a new
     * layout by itself.
     */
    var maxWidth = 0
    private val maxHeight: Int
    private var contentPanel: View? = null
    private var topPanel: View? = null
    private val topPanelTopMargin: Int
    private val contentPanelTopMargin: Int

    init {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, StyleableIds.alertDialogMaxLinearLayout)
        this.maxWidth = obtainStyledAttributes.getDimensionPixelSize(6, 0)
        this.maxHeight = obtainStyledAttributes.getDimensionPixelSize(5, 0)
        this.topPanelTopMargin = obtainStyledAttributes.getDimensionPixelOffset(8, 0)
        this.contentPanelTopMargin = obtainStyledAttributes.getDimensionPixelOffset(7, 0)
        obtainStyledAttributes.recycle()
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()
        // Either lookup returns null when the layout lacks that id, and onMeasure checks for null
        // before use.
        contentPanel = findViewById(R.id.contentPanel)
        topPanel = findViewById(R.id.topPanel)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight
        var widthSpec = widthMeasureSpec
        var heightSpec = heightMeasureSpec
        var remeasure = true
        var widthLimited = false
        val limitWidth = this.maxWidth
        // Example: maxWidth 320 and a first measure of 400 give an exact 320 width spec; a first
        // measure of 300 keeps the parent's spec.
        if (1 <= limitWidth && limitWidth < measuredWidth) {
            widthSpec = MeasureSpec.makeMeasureSpec(limitWidth, 1073741824)
            widthLimited = true
        }
        val limitHeight = this.maxHeight
        if (1 <= limitHeight && limitHeight < measuredHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(limitHeight, 1073741824)
        } else {
            // remeasure ends up true when either axis was capped.
            remeasure = widthLimited
        }
        val topView = this.topPanel
        // Margins are changed after the first measure, so they feed the second measure below or,
        // when there is none, the next measure pass.
        if (topView != null && topView.visibility == 0 && topView.layoutParams is LinearLayout.LayoutParams) {
            val layoutParams = topView.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = this.topPanelTopMargin
        } else {
            val contentView = this.contentPanel
            // The content panel gets its margin only when a top panel exists and is GONE; a
            // missing or INVISIBLE top panel leaves both margins unchanged.
            if (contentView != null && contentView.visibility == 0 && topView != null && topView.visibility == View.GONE && contentView.layoutParams is LinearLayout.LayoutParams) {
                val contentLayoutParams = contentView.layoutParams as LinearLayout.LayoutParams
                contentLayoutParams.topMargin = this.contentPanelTopMargin
            }
        }
        // Measure again with the capped size only when a limit applied.
        if (remeasure) {
            super.onMeasure(widthSpec, heightSpec)
        }
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

    }

     fun setOnSizeChangeListener(onSizeChangeListener: SkyDialogItem?) {
    }
}
