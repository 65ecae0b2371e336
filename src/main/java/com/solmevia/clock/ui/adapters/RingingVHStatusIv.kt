/*
 * Finds the ImageView with id status_iv in the held item view on each call.
 */
package com.solmevia.clock.ui.adapters

import android.view.View
import android.widget.ImageView
import com.solmevia.clock.R

internal class RingingVHStatusIv(private val itemView: View) : () -> ImageView {
    override fun invoke(): ImageView {
        return itemView.findViewById(R.id.status_iv)
    }
}
