package com.solmevia.clock.ui.adapters

import android.view.View
import android.widget.ImageView
import com.solmevia.clock.R

/**
 * Finds the ImageView with id del_icon in the held item view on each call.
 */
internal class WorldClockEditVHDelIcon(private val itemView: View) : () -> ImageView {
    override fun invoke(): ImageView {
        return itemView.findViewById(R.id.del_icon)
    }
}
