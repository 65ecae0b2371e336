package com.solmevia.clock.common.alarm

import com.solmevia.clock.database.models.Alarm
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The flow the alarm list is emitted on (time zone or time changes); collectors see each list
 * emitted while they collect.
 */
internal object AddAlarmManagerGetAlarmsFlow : () -> MutableSharedFlow<List<Alarm>> {
    override fun invoke(): MutableSharedFlow<List<Alarm>> = MutableSharedFlow()
}
