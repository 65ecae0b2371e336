/*
 * Finds the SkyCheckBox with id repeat_check_box inside the held item view whenever it is invoked.
 */
package com.solmevia.clock.ui.adapters

import android.view.View
import com.solmevia.clock.R
import com.solmevia.skydesign.checkbox.SkyCheckBox

internal class AlarmRepeatVHCheckBox(private val itemView: View) : () -> SkyCheckBox {
    override fun invoke(): SkyCheckBox {
        return itemView.findViewById(R.id.repeat_check_box)
    }
}
