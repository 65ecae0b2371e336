/*
 * Looks up the view with id status_iv in the held item view, typed as a TextView.
 */
package com.solmevia.clock.ui.adapters

import android.view.View
import android.widget.TextView
import com.solmevia.clock.R

internal class ContentVHStatusIv(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById(R.id.status_iv)
    }
}
