/*
 * After a database insert, on code 0 it stores the generated id on the alarm and places it in
 * AlarmDBManager's cached list at the index AlarmUtil chooses.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.common.utils.AlarmUtil
import com.solmevia.clock.database.models.Alarm

//添加一个闹钟 插入数据库的回调
internal class AddAlarmInsertCallback(
    private val data: Alarm, private val callback: (Int) -> Unit
) : (Int, Long, Throwable?) -> Unit {
    override fun invoke(code: Int, id: Long, e: Throwable?) {
        if (code == 0) {
            data.id = id.toInt()
            val findInsertIndex = AlarmUtil.findInsertIndex(data, AlarmDBManager.getAlarms())
            AlarmDBManager.getAlarms().add(findInsertIndex, data)
        }
        // The caller gets the code even on failure, when the cache is left untouched.
        callback(code)
    }

}
