package com.solmevia.clock.ui.adapters

import android.view.View
import com.solmevia.clock.R

/**
 * Finds the plain View with id time_rect in the held item view.
 */
internal class WorldClockEditVHTimeRect(private val itemView: View) : () -> View {
    override fun invoke(): View {
        return itemView.findViewById(R.id.time_rect)
    }
}
