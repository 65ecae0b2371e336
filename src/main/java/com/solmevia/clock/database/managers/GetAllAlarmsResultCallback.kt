/*
 * Refreshes the cached alarm list from a load result. On code 0 the cache is replaced by the
 * returned data; otherwise it keeps its old contents. The caller always receives the code and the
 * cached list.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.models.Alarm

import app.log.Logger

internal class GetAllAlarmsResultCallback(
    private val callback: (Int, MutableList<Alarm>) -> Unit
) : (Int, List<Alarm>?) -> Unit {
    override fun invoke(code: Int, data: List<Alarm>?) {
        Logger.info("AlarmDBManager", "getAllAlarms:$data")
        if (code == 0) {
            // Clear
            AlarmDBManager.getAlarms().clear()
            // 更新数值
            data?.let {
                // Null data on success leaves the cache empty, because it was already cleared.
                AlarmDBManager.getAlarms().addAll(it)
            }
        } else {
            Logger.error("AlarmDBManager", "getAllAlarms fail")
        }
        callback(code, AlarmDBManager.getAlarms())
    }

}
