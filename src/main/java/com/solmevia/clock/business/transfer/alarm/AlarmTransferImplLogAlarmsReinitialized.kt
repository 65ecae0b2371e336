/*
 * Reinitialization callback that ignores its alarm list and only writes a debug log.
 */
package com.solmevia.clock.business.transfer.alarm

import app.log.Logger

import com.solmevia.clock.database.models.Alarm

internal val logAlarmsReinitialized: (List<Alarm>) -> Unit = {
    Logger.debug("AlarmTransferImpl", "initAlarmAfterTransferData")
}
