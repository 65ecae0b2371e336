/*
 * Adapts a list of PopupMenuItem entries for a spinner. The collapsed view shows the first item
 * whose menu is marked checkable, or a choose prompt if none is. Each drop-down row shows that
 * item's content, an optional icon and a check box. Both view methods reuse recycled views by
 * reading an ItemViewHolder back from the view's tag. Each drop-down row gets a CheckClickListener
 * built from this adapter, the item and its position.
 */
package app.preference.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.spinner.ItemClickListenerSetter
import app.spinner.PopupMenuItem
import com.solmevia.clock.R
import com.solmevia.skydesign.menu.MenuItemData
import listener.ItemClickListener
import theme.ThemeAttributes

class SpinnerAdapter2(val context: Context, val items: ArrayList<PopupMenuItem>) : BaseAdapter(), ItemClickListenerSetter {
    /**
     * Stored by setItemViewClickListener and may be null; the adapter itself never calls it.
     */
    var clickListener: ItemClickListener? = null
    /**
     * Stored through the ItemClickListenerSetter override; like clickListener, this class only
     * holds it.
     */
    var internalClickListener: ItemClickListener? = null
    override fun getItem(position: Int): PopupMenuItem {
        return items[position]
    }

    /**
     * The id is just the position, so an id follows the slot, not the item, when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ItemViewHolder
        var viewNew: View
        // A new row is inflated only when nothing can be recycled; its holder is kept in the tag
        // so later recycled rows skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = ItemViewHolder()
            viewNew =
                LayoutInflater.from(context).inflate(R.layout.sky_spinner_dialog_list_item, parent, false)
            viewHolder.content = viewNew.findViewById(R.id.sky_menu_list_item_content)
            viewHolder.icon = viewNew.findViewById(R.id.sky_menu_list_item_icon)
            viewHolder.checkView = viewNew.findViewById(R.id.sky_menu_list_item_check)
            viewNew.tag = viewHolder
        } else {
            viewNew = convertView
            viewHolder = viewNew.tag as ItemViewHolder
        }
        val item = getItem(position)
        val menu = item.menu
        viewHolder.getContent().text = menu.content
        setDropDownIcon(viewHolder, menu)
        // The check box appears only for selectable menus, but its checked state comes from
        // checkable.
        viewHolder.checkView.visibility = if (menu.selectable) View.VISIBLE else View.GONE
        viewHolder.checkView.isChecked = menu.checkable
        // A new listener is attached on every bind, so a recycled row never keeps the previous
        // position's item.
        viewNew.setOnClickListener(CheckClickListener(viewHolder, this, item, position, 0));
        return viewNew
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ItemViewHolder
        var viewNew: View
        if (convertView == null) {
            viewHolder = ItemViewHolder()
            viewNew =
                LayoutInflater.from(context).inflate(R.layout.sky_preference_spinner_item, parent, false)
            viewHolder.content = viewNew.findViewById(R.id.sky_menu_list_item_content)
            viewNew.tag = viewHolder
        } else {
            viewNew = convertView
            viewHolder = viewNew.tag as ItemViewHolder
        }
        // The first match wins: if items 1 and 3 are both checkable, the collapsed spinner shows
        // item 1.
        val item = items.firstOrNull { it.menu.checkable } // 查找项
        if (item == null) {
            viewHolder.getContent().text = context.getString(R.string.sky_spinner_choose)
            viewHolder.getContent()
                .setTextColor(context.getColor(ThemeAttributes.resolveResourceId(context,R.attr.skyColorTextTertiary,R.color.sky_text_color_dn_secondary)))
        } else {
            // A non-null title takes precedence; otherwise the menu content is shown.
            viewHolder.getContent().text = item.title ?: item.menu.content
            viewHolder.getContent()
                .setTextColor(context.getColor(ThemeAttributes.resolveResourceId(context,R.attr.skyColorTextTertiary,R.color.sky_text_color_dn_secondary)))
        }

        return viewNew
    }

    private fun setDropDownIcon(viewHolder: ItemViewHolder, menu: MenuItemData) {
        val icon = menu.icon
        if (icon == null) {
            // Passing 0 removes the background, so a recycled row does not keep an earlier item's
            // icon.
            viewHolder.icon.setBackgroundResource(0) // 释放资源
            viewHolder.icon.visibility = View.GONE
        } else {
            viewHolder.icon.background = icon
            viewHolder.icon.visibility = View.VISIBLE
        }
    }

    fun setItemViewClickListener(itemClickListener: ItemClickListener?) {
        this.clickListener = itemClickListener
    }

    override fun setItemViewInternalClickListener(itemClickListener: ItemClickListener?) {
        this.internalClickListener = itemClickListener
    }
}
