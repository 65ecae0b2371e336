/*
 * Adapts a list of PopupMenuItem rows for a list widget. Each row is inflated once and keeps its
 * text, icon and radio views in a tag holder, so recycled rows skip view lookups. Every bind fills
 * the row from the item's menu and attaches a new click handler built from the holder, this
 * adapter, the menu, the position and kind 1. The two listener fields are only stored here.
 */
package app.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.preference.spinner.CheckClickListener
import com.solmevia.clock.R
import listener.ItemClickListener

/**
 * SkySpinner's adapter outside the classic mode: each row shows an item's icon, text and radio
 * mark, and a tap checks that item alone (CheckClickListener kind 1).
 */
class ItemAdapter(val context: Context, val items: ArrayList<PopupMenuItem>) : BaseAdapter(), ItemClickListenerSetter {
    var clickListener: ItemClickListener? = null
    var internalClickListener: ItemClickListener? = null

    override fun getItem(position: Int): PopupMenuItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView already carries its holder, so only a new row inflates the layout
        // and looks up its three views.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.sky_popup_list_window_item, parent, false).also {
            it.tag = ItemViewHolder().apply {
                content = it.findViewById(R.id.sky_menu_list_item_content)
                icon = it.findViewById(R.id.sky_menu_list_item_icon)
                radioButton = it.findViewById(R.id.sky_menu_list_item_check)
            }
        }
        val holder = view.tag as ItemViewHolder
        val menu = getItem(position).menu
        holder.content.text = menu.content
        // GONE rather than INVISIBLE, so an iconless row keeps no empty icon space.
        holder.icon.visibility = if (menu.icon == null) View.GONE else View.VISIBLE
        holder.icon.setImageDrawable(menu.icon)
        // Set on every bind, so a recycled row never shows the previous item's mark.
        holder.radioButton.isChecked = menu.checkable
        // Replaced on every bind, so a recycled row never keeps an old position or menu.
        view.setOnClickListener(CheckClickListener(holder, this, menu, position, 1))
        return view
    }

    fun setItemViewClickListener(itemClickListener: ItemClickListener?) {
        clickListener = itemClickListener
    }

    /**
     * Comes through ItemClickListenerSetter and is kept apart from clickListener.
     */
    override fun setItemViewInternalClickListener(itemClickListener: ItemClickListener?) {
        internalClickListener = itemClickListener
    }
}
