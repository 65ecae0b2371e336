/*
 * Builds one edit-bar item by inflating a layout chosen by attribute index 1 of SkyEditBarItem,
 * falling back to sky_edit_bar_text, and adding it as a child of this frame.
 */
package com.solmevia.skydesign.editbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import com.solmevia.clock.R

public class SkyEditItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    public var layoutRes : Int = 0

    private val menuItem: MenuItem? = null

    init {
        val fullWidth: Int = resources.getDimension(R.dimen.sky_eidt_bar_more_item_size).toInt()
        layoutRes = R.layout.sky_edit_bar_text
        // get other attrs from xml
        val a = context.obtainStyledAttributes(attrs, R.styleable.SkyEditBarItem)
        a.getDimensionPixelSize(0, fullWidth)
        layoutRes = a.getResourceId(1, R.layout.sky_edit_bar_text)
        // recycle for reuse
        a.recycle()
        // create the itemView
        val itemView = LayoutInflater.from(getContext()).inflate(this.layoutRes, this, false)
        // The chosen layout must contain a TextView with id textview, otherwise this non-null
        // assignment throws during construction.
        val textView: TextView = itemView.findViewById(R.id.textview)
        val defaultColorStateList = textView.getTextColors()
        addView(itemView)
    }

    public fun getMenuItem(): MenuItem? {
        return this.menuItem
    }
}
