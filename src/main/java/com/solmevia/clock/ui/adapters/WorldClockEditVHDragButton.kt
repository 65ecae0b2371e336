package com.solmevia.clock.ui.adapters

import android.view.View
import android.widget.ImageView
import com.solmevia.clock.R

/**
 * Finds the ImageView with id drag_icon in the held item view on each call.
 */
internal class WorldClockEditVHDragButton(private val itemView: View) : () -> ImageView {
    override fun invoke(): ImageView {
        return itemView.findViewById(R.id.drag_icon)
    }
}
