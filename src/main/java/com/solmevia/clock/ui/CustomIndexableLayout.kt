/*
 * Builds an alphabetical index list entirely in code: a full-size RecyclerView, an IndexBar pinned
 * to the end edge, and an overlay TextView inflated on top. The bar is styled from the same XML
 * attributes as the layout, with theme colors and dimension resources as defaults. Scrolling the
 * list calls updateStickyHeader, and selections on the bar go to a LayoutIndexSelectListener that
 * holds this layout. After every touch dispatch, the parent is allowed to intercept touches again.
 */
package com.solmevia.clock.ui

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmevia.clock.R
import com.solmevia.skydesign.indexbar.IndexBar
import com.solmevia.skydesign.indexbar.IndexableLayout
import app.styles.StyleableIds
import app.indexbar.LayoutIndexSelectListener
import app.indexbar.OnIndexSelectListener
import app.indexbar.SectionPosition
import indexable.BottomPanelHost
import theme.ThemeAttributes
import java.util.concurrent.Executors

class CustomIndexableLayout(context: Context, attrs: AttributeSet?) :
    IndexableLayout(context, attrs, 0) {
    /**
     * The order of steps matters: recyclerView and its adapter exist before the bar is built, and
     * indexBar must be assigned before its width sizes the layout params and before the select
     * listener is added.
     */
    init {
        showAllLetter = true
        stickyEnable = true
        overlayGravity = Gravity.CENTER
        quickSortType = 0
        smoothScroll = true
        adjustWidth = false
        executor = Executors.newSingleThreadExecutor()
        // Only an Activity context gives access to a window, so with any other context the soft
        // input mode is left unchanged.
        if (context is Activity) {
            context.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
        recyclerView = RecyclerView(context)
        recyclerView.isVerticalScrollBarEnabled = false
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        addView(
            recyclerView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The row adapter starts empty and is attached before any data arrives.
        rowAdapter = BottomPanelHost()
        // Declares that adapter changes never change the RecyclerView's own size, so it can skip a
        // full relayout of its parent.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = rowAdapter
        setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))

        // Takes the same attrs as the layout; its lists and maps start empty and are filled later
        // through the base class.
        val bar = IndexBar(context, attrs, 0)
        bar.indexList = ArrayList<String>()
        bar.sectionPositions = HashMap<String, SectionPosition>()
        bar.indexBarMarginTop = 0
        bar.textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bar.focusTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bar.selectListeners = ArrayList<OnIndexSelectListener>()
        // Styled attributes of the index bar, with theme colors and dimensions as defaults
        if (attrs != null) {
            // Each getColor or getDimension falls back to a theme color or a dimension resource
            // when the attribute is absent. barBg and barFocusTextBg have no fallback and stay
            // null. The TypedArray must be recycled once all values are read.
            val array = context.obtainStyledAttributes(attrs, StyleableIds.INDEX_BAR)
            val textColorRes = ThemeAttributes.resolveResourceId(
                context,
                R.attr.skyColorTextTertiary,
                R.color.sky_text_color_dn_tertiary
            )
            bar.barTextColor = array.getColor(7, ContextCompat.getColor(context, textColorRes))
            bar.barTextSize = array.getDimension(8, bar.resources.getDimension(R.dimen.indexbar_text_size))
            bar.barFocusTextColor = array.getColor(
                6,
                ContextCompat.getColor(
                    context,
                    ThemeAttributes.resolveResourceId(
                        context,
                        R.attr.skyColorBgDone,
                        R.color.sky_common_color_dn_tips
                    )
                )
            )
            bar.barTextSpace = array.getDimension(9, bar.resources.getDimension(R.dimen.indexbar_text_space))
            bar.barBg = array.getDrawable(0)
            bar.barFocusTextBg = array.getDrawable(3)
            bar.barWidth = array.getDimension(1, bar.resources.getDimension(R.dimen.indexbar_layout_width))
            bar.barFocusTextBgWidth = array.getDimension(5, bar.resources.getDimension(R.dimen.indexbar_tip_width))
            bar.barFocusTextBgHeight = array.getDimension(4, bar.resources.getDimension(R.dimen.indexbar_tip_height))
            bar.indexBarMarginTop = array.getDimensionPixelSize(2, 0)
            array.recycle()
        }
        // Runs after every color and size has been assigned, so it sees the final values, and it
        // also runs when attrs is null.
        bar.updatePaints()
        indexBar = bar

        // The float width is truncated to whole pixels (24.7f becomes 24). The height wraps the
        // bar's content.
        val params =
            FrameLayout.LayoutParams(indexBar.barWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        params.gravity = (Gravity.END or Gravity.CENTER_VERTICAL)
        // Takes the styled top margin, or 0 when no attrs were given.
        params.topMargin = indexBar.indexBarMarginTop

        addView(indexBar, params)
        extraWidthStart = context.resources.getDimensionPixelSize(R.dimen.indexbar_tip_layout_size)
        extraWidthEnd = context.resources.getDimensionPixelSize(R.dimen.indexbar_tip_layout_padding)
        // attachToRoot is true, so the overlay becomes the last child and FrameLayout draws it
        // above the list and the bar. findViewById then finds it among this layout's children.
        LayoutInflater.from(context)
            .inflate(R.layout.sky_index_bar_overlay_view, this, true)
        overlay = findViewById<TextView>(R.id.sky_index_overlay)

        // The pinned letter follows the first visible row.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // RecyclerView also calls this with dx and dy of 0 after a layout pass, so the header
            // is refreshed even without a real scroll.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateStickyHeader()
            }
        })

        indexBar.addOnSelectListener(LayoutIndexSelectListener(this))

        setCompareMode(1)

        //防止多指操作
        setMotionEventSplittingEnabled(false)
    }

    override fun dispatchTouchEvent(event: android.view.MotionEvent?): Boolean {
        val touchEvent = super.dispatchTouchEvent(event)
        // Clears any disallow-intercept request made while this event was dispatched, whatever the
        // children did. The child result is returned unchanged.
        parent.requestDisallowInterceptTouchEvent(false)
        return touchEvent
    }
}
