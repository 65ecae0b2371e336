/*
 * Predicate that flags an incoming alarm as a duplicate when its settings match any already stored
 * alarm, so removeIf can drop it before insertion.
 */
package com.solmevia.clock.database.managers

import com.solmevia.clock.database.models.Alarm

internal class AddAlarmDuplicateFilter(
    private val alarmsExist: List<Alarm>
) : (Alarm) -> Boolean {

    /**
     * 过滤掉重复的闹钟，输入的需要入库的闹钟和已经入库的闹钟里面是否有重复的，有重复的就返回true
     */
    override fun invoke(it: Alarm): Boolean {
        // With nothing stored, no alarm can be a duplicate, so every one is kept.
        return if (alarmsExist.isEmpty()) false else {
            alarmsExist.any { alarmExist ->
                it.isSameAlarmSettings(alarmExist)
            }
        }
    }

}
