/*
 * Inflates the snackbar item layout into this LinearLayout and exposes its message text, action
 * text, content container and custom panel so callers can fill them. The layout field simply
 * refers to the view itself.
 */
package com.solmevia.skydesign.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solmevia.clock.R

class SkySnackBarView (context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var tvMessage: TextView
    var tvClick: TextView
    var content: ConstraintLayout
    var customPanel: FrameLayout
    var layout: View

    init {
        // Passing this as the root attaches the inflated views, so v is this view and the lookups
        // below search its children.
        val v = View.inflate(context, R.layout.layout_item_sky_snackbar, this)

        layout = this
        tvMessage = v.findViewById<View>(R.id.tvMessage) as TextView
        tvClick = v.findViewById<View>(R.id.tvClick) as TextView
        content = v.findViewById<View>(R.id.content) as ConstraintLayout
        customPanel = v.findViewById<View>(R.id.customPanel) as FrameLayout
    }
}
