/*
 * A menu panel for a swipeable RecyclerView row, with two touch-effect image buttons whose corners
 * share one radius. onMenuClick turns a click on either button into menu index 0 or 1 plus the
 * row's position. It then passes these, the button and the config's keepOpen flag to
 * menuClickListener. mViewHolder must be set before any click. smallOpenWidth picks the minimum
 * exposed width from the configured menu mode.
 */
package com.solmevia.skydesign.swiperecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.solmevia.clock.R
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectImageView
import app.swipemenu.OnMenuClickListener
import app.swipemenu.SwipeMenuConfig

class SwipeMenuView : FrameLayout {
    var mContext: Context

    var mSwipeMenuBuilder: SwipeMenuConfig? = null
    var menuClickListener: OnMenuClickListener? = null

    /**
     * This is lateinit, so reading it in onMenuClick before it is assigned throws.
     */
    lateinit var mViewHolder: RecyclerView.ViewHolder
    val menu1: SkyTouchEffectImageView?
    val menu2: SkyTouchEffectImageView?

    constructor(mContext: Context, attrs: AttributeSet?) : super(
        mContext, attrs
    ) {
        this.mContext = mContext
        inflate(mContext, R.layout.sky_swiperecyclerview_menu, this)
        menu1 = findViewById<SkyTouchEffectImageView>(R.id.menu1)
        menu2 = findViewById<SkyTouchEffectImageView>(R.id.menu2)

        // One dimension is applied to all four corners of both buttons.
        val radius = mContext.resources.getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_radius).toFloat()
        menu1?.setRadii(radius, radius, radius, radius)
        menu2?.setRadii(radius, radius, radius, radius)
    }

    fun onMenuClick(v: View) {
        val vh = mViewHolder
        // The adapter position, else the one of the last layout, else the old position.
        val position: Int = if (vh.adapterPosition != RecyclerView.NO_POSITION) {
            vh.adapterPosition
        } else if (vh.layoutPosition != RecyclerView.NO_POSITION) {
            vh.layoutPosition
        } else {
            vh.oldPosition
        }

        // Nothing is reported when no listener is set or when all three positions are NO_POSITION.
        if (menuClickListener != null && position != RecyclerView.NO_POSITION) {
            if (v.id == R.id.menu1) {
                // When no config is set, keepOpen defaults to false.
                menuClickListener?.onMenuClick(0, position, menu1, mSwipeMenuBuilder?.keepOpen ?: false)
            } else if (v.id == R.id.menu2) {
                menuClickListener?.onMenuClick(1, position, menu2, mSwipeMenuBuilder?.keepOpen ?: false)
            }
        }
    }

    /**
     * This is read from resources on every access and does not depend on the menu mode.
     */
    val menu1AreaWidth: Int
        /** 计算menu区域宽度  */
        get() = resources.getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_width)

    val smallOpenWidth: Int
        /** 计算最小露出部分宽度  */
        get() {
            // The width stays 0 when no config is set or when the mode is neither ONE nor TWO.
            var width = 0
            if (mSwipeMenuBuilder != null) {
                if (mSwipeMenuBuilder!!.menuMode === SwipeMenuBuilder.MenuMode.ONE) {
                    width = mContext.resources.getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_one_width)
                } else if (mSwipeMenuBuilder!!.menuMode === SwipeMenuBuilder.MenuMode.TWO) {
                    width = mContext.resources.getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_two_width)
                }
            }
            return width
        }
}
