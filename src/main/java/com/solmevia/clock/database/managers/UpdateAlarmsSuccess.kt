/*
 * Reports a successful batch alarm update to the callback as code 0 and a null error.
 */
package com.solmevia.clock.database.managers

internal fun updateAlarmsSuccess(callBack: (operation: Int, e: Throwable?) -> Unit) {
    callBack(0,null)
}
