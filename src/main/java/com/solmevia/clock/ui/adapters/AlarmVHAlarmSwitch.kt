/*
 * Looks up the SkySwitch with id alarm_switch inside the held item view each time it is invoked.
 */
package com.solmevia.clock.ui.adapters

import android.view.View
import com.solmevia.clock.R
import com.solmevia.skydesign.button.SkySwitch

internal class AlarmVHAlarmSwitch(private val itemView: View) : () -> SkySwitch {
    override fun invoke(): SkySwitch {
        return itemView.findViewById(R.id.alarm_switch)
    }
}
