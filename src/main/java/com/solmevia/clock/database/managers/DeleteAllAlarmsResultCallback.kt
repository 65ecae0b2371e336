/*
 * After a delete-all, empties the cached alarm list on code 0, then forwards the code either way.
 */
package com.solmevia.clock.database.managers

internal class DeleteAllAlarmsResultCallback(
    private val callback: (Int) -> Unit
) : (Int, Throwable?) -> Unit {
    override fun invoke(code: Int, error: Throwable?) {
        if (code == 0) {
            AlarmDBManager.getAlarms().clear()
        }
        callback(code)
    }

}
