/*
 * After deleting one alarm by id, on code 0 it removes every cached alarm with that id from
 * AlarmDBManager's list, then forwards the code.
 */
package com.solmevia.clock.database.managers

internal class DeleteAlarmResultCallback(
    private val callback: (Int) -> Unit, private val id: Int
) : (Int, Throwable?) -> Unit {
    override fun invoke(code: Int, error: Throwable?) {
        if (code == 0) {
            val iterator = AlarmDBManager.getAlarms()
            iterator.removeIf(DeleteAlarmMatcher(id))
        }
        callback(code)
    }

}
