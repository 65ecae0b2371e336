/*
 * Supplies the rows of a popup list. Each row is inflated from one layout, its child views are
 * kept in a holder stored as the view's tag, and recycled rows are rebound from the matching
 * MenuItemData. Binding sets the text, an optional color and icon, check visibility and state, the
 * enabled flag and a click listener. It then adjusts vertical padding for the list ends and caps
 * the text width by how many side widgets are visible.
 */
package com.solmevia.skydesign.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.solmevia.clock.R
import listener.ItemClickListener
import popup.PopupItemClickListener

/**
 * 默认的PopupMenu 的 Item
 */
class SkyDefaultAdapter(
    private val context: Context,
    private val items: ArrayList<MenuItemData>,
    private val useEdgePadding: Boolean
) : BaseAdapter() {


    companion object {
        /**
         * 默认状态
         */
        const val DEFAULT_STATE = 0
    }

    /**
     * item中view的点击事件监听器
     */
    var itemViewClickListener: ItemClickListener? = null

    /**
     * 功能项中的view的点击事件监听器
     */
    var functionItemClickListener: ItemClickListener? = null

    /**
     * true : 不显示对勾； false : 显示对勾；
     */
    private val hideCheck = false

    /**
     * Pixel sizes read once at construction: the list edge gap, an alternative first-row gap, and
     * two text width caps used in getView.
     */
    private val listPaddingDistance: Int = context.resources.getDimensionPixelOffset(R.dimen.solmevia_popup_listview_padding_distance)
    private val windowPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.solmevia_popup_list_window_padding)
    private val maxWidthWithIconCheck: Int = context.resources.getDimensionPixelOffset(R.dimen.solmevia_popup_list_item_width_max_with_icon_check)
    private val maxWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.solmevia_popup_list_item_width_max)

    /**
     * 布局中定义的 item 原始上下内边距
     */
    private var itemPaddingTop = 0
    /**
     * Taken from each freshly inflated row and shared by all rows. getView restores them before
     * adding edge padding, because a recycled row may still carry the padding of a first or last
     * row.
     */
    private var itemPaddingBottom = 0

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val context = context
        val holder: MenuItemViews
        val view: View
        if (convertView == null) {
            holder = MenuItemViews()
            view = LayoutInflater.from(context)
                .inflate(R.layout.sky_popup_list_window_item, parent, false)
            holder.mContent =
                view.findViewById(R.id.sky_menu_list_item_content)
            holder.mIcon =
                view.findViewById(R.id.sky_menu_list_item_icon)
            holder.mCheckView = view.findViewById(R.id.sky_menu_list_item_check)
            itemPaddingTop = view.paddingTop
            itemPaddingBottom = view.paddingBottom
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as MenuItemViews
        }
        // Without edge padding, rows at the list ends get extra space. With three items, row 0
        // gets top listPaddingDistance and bottom 0, and row 2 keeps its original top and gets
        // bottom listPaddingDistance. A single item gets both adjustments.
        if (!useEdgePadding) {
            view.setPadding(view.paddingStart, itemPaddingTop, view.paddingEnd, itemPaddingBottom)
            // hideCheck is always false here, so the top value used is listPaddingDistance rather
            // than windowPadding.
            if (position == 0) {
                view.setPadding(
                    view.paddingStart,
                    if (hideCheck) windowPadding else listPaddingDistance,
                    view.paddingEnd,
                    0
                )
            }
            if (position == items.size - 1) {
                view.setPadding(
                    view.paddingStart,
                    view.paddingTop,
                    view.paddingEnd,
                    listPaddingDistance
                )
            }
        }
        holder.content.text = items[position].content
        if (items[position].textColor != null) {
            holder.content
                .setTextColor(context.getColor(items[position].textColor!!))
        }
        // Clearing the background matters for recycled rows, which may still show the icon of an
        // earlier item.
        if (items[position].icon == null) {
            holder.icon.setBackgroundResource(0)
            holder.icon.visibility = View.GONE
        } else {
            holder.icon.background = items[position].icon
            holder.icon.visibility = View.VISIBLE
        }
        // selectable decides whether the check widget appears; checkable only decides whether it
        // is ticked.
        holder.checkView.visibility =
            if (items[position].selectable) View.VISIBLE else View.GONE
        holder.checkView.isChecked = items[position].checkable
        view.setOnClickListener(PopupItemClickListener(position, 1, this, holder))
        if (hideCheck) {
            holder.checkView.visibility = View.GONE
        }
        view.isEnabled = items[position].enabled
        // Text width cap: when the icon and check are both visible, maxWidthWithIconCheck applies,
        // and when exactly one is visible, maxWidth applies. When neither is visible, the content
        // max width dimension is used, read from resources on each call.
        if (holder.icon.visibility == View.VISIBLE && holder.checkView.visibility == View.VISIBLE) {
            holder.content.maxWidth = maxWidthWithIconCheck
        } else if (holder.icon.visibility == View.VISIBLE || holder.checkView.visibility == View.VISIBLE) {
            holder.content.maxWidth = maxWidth
        } else {
            holder.content.maxWidth =
                context.resources.getDimensionPixelOffset(R.dimen.solmevia_popup_list_item_content_max_width)
        }
        return view
    }

}
