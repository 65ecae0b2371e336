/*
 * Looks up the TextView with id name_tv inside the held item view on each call.
 */
package com.solmevia.clock.ui.adapters

import android.view.View
import android.widget.TextView
import com.solmevia.clock.R

internal class AlarmRepeatTypeVHName(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById(R.id.name_tv)
    }
}
