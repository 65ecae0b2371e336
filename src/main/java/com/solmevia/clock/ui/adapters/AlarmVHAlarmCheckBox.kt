/*
 * Looks up the SkyCheckBox with id alarm_check_box inside the held item view on every invocation.
 */
package com.solmevia.clock.ui.adapters

import android.view.View
import com.solmevia.clock.R
import com.solmevia.skydesign.checkbox.SkyCheckBox

internal class AlarmVHAlarmCheckBox(private val itemView: View) : () -> SkyCheckBox {
    override fun invoke(): SkyCheckBox {
        return itemView.findViewById(R.id.alarm_check_box)
    }
}
