package com.solmevia.clock.business.transfer.alarm

import androidx.annotation.Keep

import com.solmevia.clock.database.models.Alarm

/**
 * Alarm transfer data entity (for serialization)
 * @param version Data version
 * @param list List of alarm clocks
 */
@Keep
internal data class AlarmData(
    val version: Int,
    val list: List<Alarm>
)
