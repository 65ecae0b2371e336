package com.solmevia.skydesign.datepicker.dialog

import android.content.Context
import android.widget.FrameLayout

/**
 * Always returns 0.0f; no field backs this value.
 */
open class SkyDatePickerDialog protected constructor() : FrameLayout(null as Context?) {
    val round: Float
        get() = 0.0f

    // The picker this would forward to is never created, so the call always fails.
    fun setLunarEnable(enabled: Boolean) {
        throw NullPointerException()
    }
}
