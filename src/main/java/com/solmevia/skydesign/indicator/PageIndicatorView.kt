package com.solmevia.skydesign.indicator

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * Only subclasses can construct it, and LinearLayout receives a null context.
 */
public class PageIndicatorView protected constructor() : LinearLayout(null), PageSelectedListener {
    private lateinit var mLlDots: LinearLayout

    public fun setViewPager(pager: ViewPager) {
        pager.adapter
    }

    override fun onPageSelected(index: Int) {
    }

    public fun setSelectorDrawable(selector: Drawable) {
        // mLlDots is never assigned, so this access throws
        mLlDots.childCount
    }

    public fun setMaxDotCount(maxDotCount: Int) {
        // mLlDots is never assigned, so this access throws
        mLlDots.childCount
    }
}
