/*
 * Reports a successful alarm update to the callback as code 0 with no error.
 */
package com.solmevia.clock.database.managers

internal fun updateAlarmSuccess(callBack: (operation: Int, e: Throwable?) -> Unit) {
    callBack(0,null)
}
