/*
 * Deletes the given alarms in one DAO call, with the array spread into varargs.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.models.Alarm

suspend fun deleteAlarms(alarms: Array<Alarm>) {
    AppDBRepository.dataBase.alarmDao().deleteAlarms(*alarms)
}
