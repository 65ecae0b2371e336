/*
 * Holds one holiday entry: a date string, its name and an inverse-day flag.
 */
package com.solmevia.clock.common.model

import androidx.annotation.Keep

@Keep
data class NetworkHoliday(
    val date: String,
    val holidayName: String,
    val isInverseDay: Boolean
)
