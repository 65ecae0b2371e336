/*
 * Publishes a non-null reloaded alarm list to the alarms flow, blocking the calling thread until
 * emit returns.
 */
package com.solmevia.clock.business.transfer.alarm

import com.solmevia.clock.common.alarm.AlarmFragmentUtils

import com.solmevia.clock.database.models.Alarm

import kotlinx.coroutines.runBlocking

internal val publishReloadedAlarms: (List<Alarm>?) -> Unit = {
    it?.let {
        runBlocking {
            AlarmFragmentUtils.alarmsFlow.emit(it)
        }
    }
}
