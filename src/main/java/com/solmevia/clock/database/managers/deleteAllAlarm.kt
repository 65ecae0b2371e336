/*
 * Calls the alarm DAO's deleteAllAlarms on the shared app database.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.AppDBRepository

suspend fun deleteAllAlarm() {
    AppDBRepository.dataBase.alarmDao().deleteAllAlarms()
}
