/*
 * A horizontal tab bar that holds an inner horizontal container with one equally weighted child
 * view per BarItem, and colors the selected tab differently from the rest. setTabTitles replaces
 * the item list, rebuilds the container's children and then calls updateSelection. updateSelection
 * reads selectedPosition and gives that tab the selected text color and selected icon, and gives
 * every other tab the normal ones. Both default colors come from the theme's primary text color,
 * and the normal one is passed through ColorAlphaUtils.setAlpha with 128. currentIndex is kept
 * apart from selectedPosition: getName reads it, and it is the only value carried through saved
 * instance state.
 */
package com.solmevia.skydesign.tabbars.bottom

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import graphics.ColorAlphaUtils
import com.solmevia.clock.R
import popup.PopupItemClickListener
import tabbar.model.BarItem
import tabbar.model.IconBarItem
import tabbar.model.ITabBar
import tabbar.model.TabBarState
import theme.ThemeAttributes
import java.util.Locale

open class SlidingTabStrip(
    context: Context, attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {
    companion object {
        /**
         * Starting value of currentIndex.
         */
        private val INITIAL_INDEX = 0
    }

    private val tabContainer: LinearLayout
    private val defaultNormalTabTextColor: Int
    var normalTabTextColor: Int
    var selectTabTextColor: Int = Color.BLACK
    /**
     * Set only by setTabTitles from tabs.size; updateSelection loops up to this count rather than
     * tabs.size, so it matches the list only once setTabTitles has run.
     */
    private var tabCount = 0
    /**
     * One shared params object with width 0 and weight 1.0, so tabs split the container width
     * equally; for example, three tabs in 360px get 120px each.
     */
    private val tabLayoutParams: LayoutParams
    var viewPager: ViewPager? = null
    var locale: Locale? = null
    @JvmField
    var currentIndex = INITIAL_INDEX
    var inSwitchState = false
    @JvmField
    var selectedPosition = 0
    var tabs: List<BarItem> = ArrayList()


    init {
        // LinearLayout skips drawing by default, so this turns drawing back on for the strip.
        setWillNotDraw(false)
        tabContainer = LinearLayout(context)
        tabContainer.orientation = HORIZONTAL
        tabContainer.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        tabContainer.gravity = Gravity.CENTER_VERTICAL
        addView(tabContainer)
        val textPrimaryVariableId = ThemeAttributes.resolveResourceId(
            context,
            R.attr.skyColorTextPrimary,
            R.color.sky_design_dynamic_color_textPrimary
        )
        // The normal tab text color is the resolved primary text color with
        // ColorAlphaUtils.setAlpha applied using 128, while the selected color uses the unmodified
        // resolved color.
        defaultNormalTabTextColor = ColorAlphaUtils.setAlpha(
            context.resources.getColor(textPrimaryVariableId, context.theme), 128
        )
        normalTabTextColor = defaultNormalTabTextColor
        selectTabTextColor = context.resources.getColor(textPrimaryVariableId, context.theme)
        tabLayoutParams = LayoutParams(
            0,
            LayoutParams.MATCH_PARENT,
            1.0f
        )
        tabLayoutParams.gravity = Gravity.CENTER_VERTICAL
        if (locale == null) {
            locale = getResources().getConfiguration().locale
        }
        getColorData()
    }

    private fun getColorData() {
        val srcRedPx = Color.red(selectTabTextColor)
        val dstRedPx = Color.red(defaultNormalTabTextColor)
        val srcGreenPx: Int = Color.green(selectTabTextColor)
        val dstGreenPx: Int = Color.green(defaultNormalTabTextColor)
        val srcBluePx: Int = Color.blue(selectTabTextColor)
        val dstBluePx: Int = Color.blue(defaultNormalTabTextColor)
    }

    /**
     * Icons are applied as the icon view's background. The cast to IconBarItem happens only when
     * the item has an iconView, and the selected or normal drawable resource is chosen by
     * comparing i with selectedPosition.
     */
    fun updateSelection() {
        val count = tabCount
        for (i in 0 until count) {
            val tab = tabs[i]
            if (i == selectedPosition) {
                tab.nameView?.setTextColor(selectTabTextColor)
                tab.iconView?.let {
                    val drawable =
                        getResources().getDrawable(
                            (tab as IconBarItem).selectedIconRes,
                            getContext().getTheme()
                        )
                    it.background = drawable
                }
            } else {
                tab.nameView?.setTextColor(normalTabTextColor)
                tab.iconView?.let {
                    val drawable =
                        getResources().getDrawable(
                            (tab as IconBarItem).normalIconRes,
                            getContext().getTheme()
                        )
                    it.background = drawable
                }
            }
        }
    }

    /**
     * Uses currentIndex, not selectedPosition, and throws IndexOutOfBoundsException while tabs is
     * empty.
     */
    fun getName(): String? {
        return tabs[currentIndex].name
    }

    /**
     * Reports the list size directly rather than the tabCount field.
     */
    fun getTabCount(): Int {
        return tabs.size
    }

    /**
     * Expects the TabBarState produced by onSaveInstanceState, so any other Parcelable fails the
     * cast. Only currentIndex is restored, and a layout pass is requested afterwards.
     */
    final override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as TabBarState
        super.onRestoreInstanceState(savedState.superState)
        currentIndex = savedState.currentIndex
        requestLayout()
    }

    final override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // Wraps the superclass state so the view hierarchy's own state survives alongside
        // currentIndex.
        val savedState = TabBarState(superState)
        savedState.currentIndex = currentIndex
        return savedState
    }

    fun setITabBar(iTabBar: ITabBar) {

    }

    fun setTabTitles(titles: List<BarItem>) {
        tabs = titles
        tabContainer?.removeAllViews()
        tabCount = tabs.size
        for (i in 0 until tabCount) {
            // An item whose createView returns null gets no view and no click listener.
            val tab: View? = tabs[i].createView(context)
            if (tab != null) {
                tab.isFocusable = true
                // Each listener is built with the strip, the tab view and its list index i.
                tab.setOnClickListener(PopupItemClickListener(this, tab, i))
                tabContainer?.apply {
                    // Detaches the view if this container already holds it, so re-adding the same
                    // view object does not fail because it still has a parent.
                    removeView(tab)
                    addView(tab, i, tabLayoutParams)
                }
            }
        }
        // Recolors the freshly built tabs against the current selectedPosition.
        this.updateSelection()
    }


}
