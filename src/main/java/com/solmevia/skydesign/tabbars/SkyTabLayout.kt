/*
 * A TabLayout subclass that reaches private fields of TabLayout and ViewPager through reflection.
 * setupWithViewPager installs a TabPageChangeListener built from the theme's tertiary and primary
 * text colors, but only if the field is still null, and it does so before calling super. After
 * super, it zeroes each tab's width when there are more than three tabs. It then replaces the
 * ViewPager's scroller with a ViewPagerScroller. setSkyTabMinWidth writes the private minimum tab
 * width field directly.
 */
package com.solmevia.skydesign.tabbars

import anim.EaseInterpolator
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solmevia.clock.R
import theme.ThemeAttributes

@SuppressLint("PrivateResource")
open class SkyTabLayout (context: Context) : TabLayout(context) {

    /**
     * 设置宽度
     *
     * @param minWidth 最小宽度
     */
    @SuppressLint("CheckResult")
    fun setSkyTabMinWidth(minWidth: Int) {
        // The lookup depends on TabLayout's internal field name. If it fails, the error is logged
        // and the width stays unchanged.
        try {
            val field = TabLayout::class.java.getDeclaredField("requestedTabMinWidth")
            field.isAccessible = true
            field[this] = minWidth
        } catch (e: NoSuchFieldException) {
            Log.e("SkyTabLayout", e.toString())
        } catch (e: IllegalAccessException) {
            Log.e("SkyTabLayout", e.toString())
        }
    }

    fun setTabIndicatorAndTabsHeight(size: Int) {
        // The strip height and the indicator height get the same size, so the indicator fills the
        // whole strip. layoutParams must already be set when this is called.
        layoutParams.height = size
        setSelectedTabIndicatorHeight(size)
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        try {
            val field = TabLayout::class.java.getDeclaredField("pageChangeListener")
            field.isAccessible = true
            val listener = field[this]
            // A listener left from an earlier call is kept, and only a null field is filled.
            if (listener == null) {
                val context: Context = context
                // When the theme does not define the attribute, the given color resource is used
                // instead.
                val colorRes: Int = ThemeAttributes.resolveResourceId(
                    context, R.attr.skyColorTextTertiary, R.color.sky_text_color_dn_secondary
                )
                val from: Int = ContextCompat
                    .getColor(context, colorRes)
                val to: Int = ContextCompat
                    .getColor(
                        context,
                        ThemeAttributes.resolveResourceId(context, R.attr.skyColorTextPrimary, R.color.sky_text_color_dn_primary)
                    )
                field[this] = TabPageChangeListener(from, to, this)
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

        super.setupWithViewPager(viewPager)
        // 标签超过三个时将各标签宽度置为 0
        if (tabCount > 3) {
            for (i in 0 until tabCount) {
                val tab = getTabAt(i)
                val view = tab?.view
                val params = view?.layoutParams as ViewGroup.LayoutParams
                params.width = 0
                view!!.layoutParams = params
            }
        }

        val context = context
        // Puts a ViewPagerScroller with EaseInterpolator(5) into ViewPager's field mScroller after super;
        // reflection errors here are not caught and leave this method.
        val interpolator = EaseInterpolator(5)
        val scroller = ViewPagerScroller(context, interpolator)
        val field = ViewPager::class.java.getDeclaredField("mScroller")
        field.isAccessible = true
        // When viewPager is null, the scroller is built but never installed.
        if (viewPager != null) field[viewPager] = scroller
    }
}
