/*
 * Deletes one alarm row by id through the shared database's alarm DAO.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.AppDBRepository

suspend fun deleteAlarm(id: Int) {
    AppDBRepository.dataBase.alarmDao().deleteAlarmById(id)
}
