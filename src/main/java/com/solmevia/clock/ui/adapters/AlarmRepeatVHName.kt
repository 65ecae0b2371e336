/*
 * Finds the TextView with id repeat_name within the held item view each time it runs.
 */
package com.solmevia.clock.ui.adapters

import android.view.View
import android.widget.TextView
import com.solmevia.clock.R

internal class AlarmRepeatVHName(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById(R.id.repeat_name)
    }
}
