/*
 * Edit-bar container that themes itself with the SkyEditBarLayout style and reads attributes for
 * an overflow entry: item limit, item layout, icon and label. It can draw a divider line along its
 * top edge, switched by mHasDivider. A single click-listener field backs both
 * setMenuItemClickListener and the mMenuItemClick property.
 */
package com.solmevia.skydesign.editbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solmevia.clock.R
import theme.ThemeAttributes
import java.util.ArrayList

public open class SkyEditLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(ContextThemeWrapper(context, R.style.SkyEditBarLayout), attrs, 0, 0) {
    /**
     * Invalidating on every write makes onDraw add or drop the divider on the next frame.
     */
    public var mHasDivider: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Stroke width and color are filled in by init from a dimension and a theme attribute.
     */
    private val dividerPaint = Paint()

    private val mInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private var menuItemClickListener: ((MenuItem) -> Unit)? = null
    public var mMenu: Menu? = null
        set(value) {}


    private val mMenuItem = ArrayList<MenuItem>()

    /**
     * Reads and writes the same field as setMenuItemClickListener, so whichever runs last wins.
     */
    public var mMenuItemClick: ((MenuItem) -> Unit)?
        get() = menuItemClickListener
        set(value) {
            menuItemClickListener = value
        }

    init {
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.SkyEditBarLayout)
        val itemLimits = a.getInteger(0, 5)
        val layoutId = a.getResourceId(2, R.layout.sky_edit_bar_item)
        val iconId = a.getResourceId(3, R.drawable.sky_base_icon_more)
        val text = a.getString(1)
        val minPadding = getContext().resources.getDimensionPixelOffset(R.dimen.solmevia_popup_window_xoff) / 2

        val context2 = this.getContext()
        val drawable = context2.getDrawable(iconId)
        // A plain icon is wrapped in a selector: pressed uses 50% of its alpha, disabled 30%,
        // anything else the original. For alpha 255 this gives 127 pressed and 76 disabled. An
        // icon that is already a StateListDrawable is used as is.
        val iconDrawable: Drawable? = if (drawable != null && !(drawable is StateListDrawable)) {
            val selector = StateListDrawable()
            val alphaFull = drawable.alpha
            val ic = context2.getDrawable(iconId)
            if (ic != null) {
                ic.alpha = (alphaFull * 0.5f).toInt()
                val ic2 = context2.getDrawable(iconId)
                if (ic2 != null) {
                    ic2.alpha = (alphaFull * 0.3f).toInt()
                    selector.addState(intArrayOf(android.R.attr.state_pressed), ic)
                    selector.addState(intArrayOf(-android.R.attr.state_enabled), ic2)
                    // StateListDrawable picks the first matching entry, and the empty state set
                    // matches everything, so it has to be added last. If either reload returned
                    // null, the selector is returned with no states.
                    selector.addState(intArrayOf(), drawable)
                }
            }
            selector
        } else {
            drawable
        }

        // A null or empty label attribute falls back to the sky_menu_more string.
        val string = if (text.isNullOrEmpty()) {
            context2.getString(R.string.sky_menu_more)
        } else {
            text
        }
        a.recycle()

        // ViewGroups skip onDraw by default, and without this the divider would never be painted.
        this.setWillNotDraw(false)
        // The constructor context may be null, in which case the paint keeps its default width and
        // color.
        context?.let {
            dividerPaint.apply {
                strokeWidth = it.resources.getDimensionPixelSize(R.dimen.sky_edit_layout_divider_height).toFloat()
                val id = ThemeAttributes.resolveResourceId(it, R.attr.skyColorIndicatorWeak, R.color.sky_control_color_dn_alpha3)
                color = ContextCompat.getColor(it, id)
            }
        }
    }

    /**
     * Returns the distance from this view's visible left edge to the right edge of the visible
     * window frame, less the popup x offset. Example: frame right 1080, view left 200, offset 24
     * gives 856.
     */
    private fun getWindowOffsetX(): Int {
        val windowVisibleFrame = Rect()
        val anchorViewVisibleRect = Rect()
        getWindowVisibleDisplayFrame(windowVisibleFrame)
        getGlobalVisibleRect(anchorViewVisibleRect)
        val screenX = windowVisibleFrame.right
        val anchorViewX = anchorViewVisibleRect.left
        val popupXOff = getContext().resources.getDimensionPixelOffset(R.dimen.solmevia_popup_window_xoff)
        return screenX - anchorViewX - popupXOff
    }

    public open fun setMenu(menu: Menu?) {
        this.mMenu = menu
    }

    public open fun setMenuItemClickListener(listener: ((MenuItem) -> Unit)?) {
        this.menuItemClickListener = listener
    }

    /**
     * The divider runs the full width at y 0, so it sits on the top edge.
     */
    protected final override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (this.mHasDivider && canvas != null) {
            canvas.drawLine(0.0f, 0.0f, this.getWidth().toFloat(), 0.0f, this.dividerPaint)
        }
    }
}
