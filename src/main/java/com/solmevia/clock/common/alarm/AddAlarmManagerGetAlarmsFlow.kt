package com.solmevia.clock.common.alarm

import com.solmevia.clock.database.models.Alarm
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Builds the shared flow that carries each loaded alarm list to the alarm tab.
 */
internal object AddAlarmManagerGetAlarmsFlow : () -> MutableSharedFlow<List<Alarm>> {
    override fun invoke(): MutableSharedFlow<List<Alarm>> = MutableSharedFlow()
}
