/*
 * Builds an item view from sky_bar_item_layout on first use and caches it, along with its label
 * and icon views, in the three var fields. The label shows name on one centered line at textSize
 * sp, and the icon's background comes from the subclass's iconResId.
 */
package tabbar.model

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solmevia.clock.R

abstract class BarItem(val context: Context, val name: String?) {
    var view: View? = null

    var nameView: TextView? = null

    var iconView: ImageView? = null

    val textSize = 12

    fun createView(context: Context?): View? {
        // Later calls return the cached view and ignore their context argument.
        if (view == null) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.sky_bar_item_layout, null)
            val label = (itemView.findViewById<View>(R.id.bar_item_name) as TextView).also {
                it.gravity = Gravity.CENTER
                it.isSingleLine = true
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                it.text = name
            }
            val icon = (itemView.findViewById<View>(R.id.bar_item_image) as ImageView).also {
                // Only icon items are expected to extend this class
                val iconItem = this as IconBarItem
                // The cast throws ClassCastException for any subclass that is not an IconBarItem.
                it.background = context?.resources?.getDrawable(iconItem.iconResId, null)
            }
            nameView = label
            iconView = icon
            view = itemView
        }
        return view
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        // The view is created first if needed, so a listener can be set before the item is shown.
        createView(context)?.setOnClickListener(listener)
    }
}
