package com.solmevia.clock.ui

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q_2
import com.solmevia.clock.R
import com.solmevia.skydesign.indexbar.IndexBar
import com.solmevia.skydesign.indexbar.IndexableLayout
import app.styles.StyleableIds
import indexable.BottomPanelHost
import indexable.IndexSelectListener
import theme.ThemeAttributes
import java.util.concurrent.Executors

/**
 * Builds its own RecyclerView, bottom panel adapter, index bar and overlay tip entirely in init,
 * on top of the superclass constructed with style 0.
 */
class CustomIndexableLayout(context: Context, attrs: AttributeSet?) :
    IndexableLayout(context, attrs, 0) {
    init {
        k = true
        q = true
        x = 17
        B = 0
        E = true
        F = false
        G = false
        c = context
        l = Executors.newSingleThreadExecutor()
        val context: Context = c
        // Only an Activity has a window. When there is one, the keyboard pans the window instead
        // of resizing it, so the full-size list keeps its layout.
        if (context is Activity) {
            (context as Activity).window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
        n = RecyclerView(context)
        n?.isVerticalScrollBarEnabled = false
        n?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        addView(
            n,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The adapter's lists and arrays are all created empty before it is attached as the
        // RecyclerView adapter.
        val panelHost = BottomPanelHost()
        panelHost.dataList = ArrayList()
        panelHost.headerList = ArrayList()
        panelHost.footerList = ArrayList()
        panelHost.headerArray = SparseArray()
        panelHost.footerArray = SparseArray()
        t = panelHost
        n?.setHasFixedSize(true)
        n?.adapter = t
        setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))

        val bar = IndexBar(context, attrs, 0)
        bar.k = ArrayList()
        bar.l = HashMap()
        bar.u = 0
        bar.C = Paint(Paint.ANTI_ALIAS_FLAG)
        bar.D = Paint(Paint.ANTI_ALIAS_FLAG)
        bar.F = ArrayList()
        // Styled attributes of the index bar, with theme colors and dimensions as defaults
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, StyleableIds.INDEX_BAR)
            val textColorRes = ThemeAttributes.resolveResourceId(
                context,
                R.attr.skyColorTextTertiary,
                R.color.sky_text_color_dn_tertiary
            )
            bar.n = array.getColor(7, ContextCompat.getColor(context, textColorRes))
            bar.p = array.getDimension(8, bar.resources.getDimension(R.dimen.indexbar_text_size))
            bar.o = array.getColor(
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
            bar.q = array.getDimension(9, bar.resources.getDimension(R.dimen.indexbar_text_space))
            bar.v = array.getDrawable(0)
            bar.w = array.getDrawable(3)
            bar.r = array.getDimension(1, bar.resources.getDimension(R.dimen.indexbar_layout_width))
            bar.s = array.getDimension(5, bar.resources.getDimension(R.dimen.indexbar_tip_width))
            bar.t = array.getDimension(4, bar.resources.getDimension(R.dimen.indexbar_tip_height))
            bar.u = array.getDimensionPixelSize(2, 0)
            // Recycle only after every attribute has been read, because the TypedArray cannot be
            // used afterwards.
            array.recycle()
        }
        bar.b()
        o = bar

        // The width comes from the bar itself. The height wraps, so gravity centers the bar
        // vertically on the end edge, shifted down by its top margin.
        val params =
            FrameLayout.LayoutParams(o.barWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        params.gravity = (Gravity.END or Gravity.CENTER_VERTICAL)
        params.topMargin = o.indexBarMarginTop

        addView(o, params)
        y = context.resources.getDimensionPixelSize(R.dimen.indexbar_tip_layout_size)
        z = context.resources.getDimensionPixelSize(R.dimen.indexbar_tip_layout_padding)
        // With attachToRoot set, the overlay becomes the last child and is drawn above the list
        // and the bar. The findViewById below depends on this inflation.
        LayoutInflater.from(context)
            .inflate(R.layout.sky_index_bar_overlay_view, this, true)
        w = findViewById<TextView>(R.id.sky_index_overlay)

        n?.addOnScrollListener(q_2(4, this))

        o.addOnSelectListener(IndexSelectListener(this))

        setCompareMode(1)

        //防止多指操作
        setMotionEventSplittingEnabled(false)
    }

    override fun dispatchTouchEvent(event: android.view.MotionEvent?): Boolean {
        val touchEvent = super.dispatchTouchEvent(event)
        // Runs after every dispatch and clears any disallow-intercept request a child made, so the
        // parent can still intercept later gestures.
        parent.requestDisallowInterceptTouchEvent(false)
        return touchEvent
    }
}
