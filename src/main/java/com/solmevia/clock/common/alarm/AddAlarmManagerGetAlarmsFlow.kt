package com.solmevia.clock.common.alarm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Always returns a flow that completes at once without emitting anything.
 */
internal object AddAlarmManagerGetAlarmsFlow : () -> Flow<Any> {
    override fun invoke(): Flow<Any> = emptyFlow()
}
