/*
 * Arranges the dialog's positive, negative and neutral buttons (android button1, button2, button3)
 * as an equal-width row or as a column. onFinishInflate finds the buttons, and updateButtonLayout
 * picks layoutHorizontal or layoutVertical. Each of those re-adds the buttons in its own order
 * through reorderButtons and rewrites their weights and margins. onMeasure measures once, switches
 * arrangement from the number of visible buttons and whether their text fits, then measures again
 * so the new parameters apply. forceVertical, from a styled attribute or setForceVertical, pins
 * the column.
 */
package com.solmevia.skydesign.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.solmevia.clock.R
import java.util.Locale

open class SkyButtonBarLayout(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet, 0) {
    private var forceVertical = false
    private var negativeButton: Button? = null
    private var neutralButton: Button? = null
    /**
     * True until the first onMeasure, which reapplies the arrangement once before any fit checks.
     */
    private var pendingLayout = true
    private var positiveButton: Button? = null

    /**
     * Resolved on first use and truncated to whole pixels; the vertical margin goes below column
     * items, the horizontal one between row neighbours.
     */
    private val buttonVerMargin: Int by lazy {
        resources.getDimension(R.dimen.sky_alert_dialog_button_vertical_margin).toInt()
    }

    private val horButtonHorMargin: Int by lazy {
        resources.getDimension(R.dimen.sky_alert_dialog_button_horizontal_margin).toInt()
    }

    companion object {
        private fun isButtonVisible(button: Button?): Boolean {
            return button != null && button.visibility == View.VISIBLE
        }

        // Text width of a visible button plus its horizontal margins.
        private fun measureButtonWidth(button: Button?): Int {
            // Null or non-visible buttons count as 0 wide in the fit check in onMeasure.
            var width = 0
            if (button != null && button.visibility == View.VISIBLE) {
                val layoutParams = button.layoutParams
                val startMargin = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.marginStart  else 0
                val endLayoutParams = button.layoutParams
                val endMargin = if (endLayoutParams is ViewGroup.MarginLayoutParams) endLayoutParams.marginEnd else 0
                width = startMargin + endMargin
                // All-caps text is measured uppercased in the default locale; padding and
                // drawables are not added. Example: margins 8 and 8 with 120.4 px of text give 16
                // + 120 = 136.
                width =
                    (if (!button.isAllCaps) button.paint.measureText(
                        button.text.toString()
                    ) else button.paint.measureText(
                        button.text.toString().uppercase(Locale.getDefault())
                    )).toInt() + width
            }
            return width
        }
    }

    init {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.SkyButtonBarLayout)
        this.forceVertical = obtainStyledAttributes.getBoolean(0, false)
        orientation = if (forceVertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        obtainStyledAttributes.recycle()
    }

    /**
     * Counts visible buttons, from 0 to 3.
     */
    private fun getButtonCount(): Int {
        var buttonCount = 0
        if (isButtonVisible(positiveButton)) {
            buttonCount = 0 + 1
        }
        var i = buttonCount
        if (isButtonVisible(negativeButton)) {
            i++
        }
        return if (isButtonVisible(neutralButton)) i + 1 else i
    }

    /**
     * Removes every child, not only buttons, then re-adds the non-null ones: the column puts
     * positive first and negative last, and the row reverses that. Hidden buttons are still added.
     */
    fun reorderButtons() {
        removeAllViews()
        if (orientation == LinearLayout.VERTICAL) {
            positiveButton?.let { addView(it) }
            neutralButton?.let { addView(it) }
            negativeButton?.let { addView(it) }
        } else {
            negativeButton?.let { addView(it) }
            neutralButton?.let { addView(it) }
            positiveButton?.let { addView(it) }
        }
    }

    /**
     * Each visible button gets weight 1 so the buttons share the row equally, and
     * horButtonHorMargin is added on each side facing a visible neighbour. Example: with negative
     * and positive visible and a margin of 8, negative gets end 8 and positive gets start 8, a 16
     * px gap.
     */
    fun layoutHorizontal() {
        var layoutParams: LinearLayout.LayoutParams?
        orientation = LinearLayout.HORIZONTAL
        reorderButtons()
        if (isButtonVisible(this.negativeButton)) {
            layoutParams =
                this.negativeButton?.layoutParams as? LinearLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.weight = 1.0f
                layoutParams.marginStart = 0
                layoutParams.marginEnd =
                    if (isButtonVisible(this.positiveButton) || isButtonVisible(
                            this.neutralButton
                        )
                    ) this.horButtonHorMargin else 0
            }
        }
        if (isButtonVisible(this.positiveButton)) {
            layoutParams =
                this.positiveButton?.layoutParams as? LinearLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.weight = 1.0f
                layoutParams.marginEnd = 0
                layoutParams.marginStart =
                    if (isButtonVisible(this.negativeButton) || isButtonVisible(
                            this.neutralButton
                        )
                    ) this.horButtonHorMargin else 0
            }
        }
        if (isButtonVisible(this.neutralButton)) {
            layoutParams =
                this.neutralButton?.layoutParams as? LinearLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.weight = 1.0f
                layoutParams.marginStart =
                    if (isButtonVisible(this.negativeButton)) this.horButtonHorMargin else 0
                layoutParams.marginEnd =
                    if (isButtonVisible(this.positiveButton)) this.horButtonHorMargin else 0
            }
        }
    }

    /**
     * Clears weights and side margins and adds buttonVerMargin below an item only when a later
     * item is visible: positive when negative or neutral shows, neutral when negative shows.
     * Negative, always last, gets none.
     */
    fun layoutVertical() {
        var layoutParams: LinearLayout.LayoutParams?
        orientation = LinearLayout.VERTICAL
        reorderButtons()
        if (isButtonVisible(this.positiveButton)) {
            layoutParams =
                this.positiveButton?.layoutParams as? LinearLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.weight = 0.0f
                layoutParams.bottomMargin =
                    if (isButtonVisible(this.negativeButton) || isButtonVisible(
                            this.neutralButton
                        )
                    ) this.buttonVerMargin else 0
                layoutParams.marginStart = 0
                layoutParams.marginEnd = 0
            }
        }
        if (isButtonVisible(this.negativeButton)) {
            layoutParams =
                this.negativeButton?.layoutParams as? LinearLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.weight = 0.0f
                layoutParams.bottomMargin = 0
                layoutParams.marginStart = 0
                layoutParams.marginEnd = 0
            }
        }
        if (isButtonVisible(this.neutralButton)) {
            layoutParams =
                this.neutralButton?.layoutParams as? LinearLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.weight = 0.0f
                layoutParams.bottomMargin =
                    if (isButtonVisible(this.negativeButton)) this.buttonVerMargin else 0
                layoutParams.marginStart = 0
                layoutParams.marginEnd = 0
            }
        }
    }

    /**
     * Keeps the current orientation's arrangement unless forceVertical is set, in which case the
     * column is used.
     */
    fun updateButtonLayout() {
        if (orientation == LinearLayout.VERTICAL || this.forceVertical) {
            layoutVertical()
        } else {
            layoutHorizontal()
        }
    }

    /**
     * Orientation is set before updateButtonLayout because that method chooses the arrangement
     * from it.
     */
    fun setForceVertical(vertical: Boolean) {
        forceVertical = vertical
        orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        updateButtonLayout()
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()
        // All three are looked up again if any reference is missing; ids absent from the layout
        // leave nulls, which the null checks in this class tolerate.
        if (this.positiveButton == null || this.negativeButton == null || this.neutralButton == null) {
            positiveButton = findViewById<Button>(android.R.id.button1)
            negativeButton = findViewById<Button>(android.R.id.button2)
            neutralButton = findViewById<Button>(android.R.id.button3)
        }
        updateButtonLayout()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (this.pendingLayout) {
            updateButtonLayout()
        }
        this.pendingLayout = false
        // A forced column skips all fit checks and is measured again after its parameters change.
        if (this.forceVertical) {
            if (orientation != LinearLayout.VERTICAL) {
                layoutVertical()
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Width inside the padding from the first measure, used as the fit limit for each single
        // button.
        val availableWidth = (measuredWidth - this.paddingLeft) - this.paddingRight
        // Two buttons stay side by side only while each fits the available width.
        when (getButtonCount()) {
            // No visible buttons: go back to the row arrangement.
            0 -> if (orientation == LinearLayout.VERTICAL) {
                layoutHorizontal()
            }
            // One or three visible buttons go to the column.
            1, 3 -> if (orientation != LinearLayout.VERTICAL) {
                layoutVertical()
            }
            else -> if (measureButtonWidth(this.positiveButton) <= availableWidth && measureButtonWidth(
                    this.negativeButton
                ) <= availableWidth && measureButtonWidth(this.neutralButton) <= availableWidth
            ) {
                // Example: with 600 px available and buttons measuring 250 and 320, both fit and
                // the row is kept; a 640 px button forces the column. Each button is compared with
                // the whole width, not with a share of it.
                if (orientation == LinearLayout.VERTICAL) {
                    layoutHorizontal()
                }
            } else {
                if (orientation != LinearLayout.VERTICAL) {
                    layoutVertical()
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
        }
        // Final measure with whatever parameters the checks above left in place.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
