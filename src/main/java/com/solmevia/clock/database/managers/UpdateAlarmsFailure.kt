/*
 * Reports a failed batch alarm update to the callback as code 1 with its cause.
 */
package com.solmevia.clock.database.managers

internal fun updateAlarmsFailure(callBack: (operation: Int, e: Throwable?) -> Unit, it: Throwable) {
    callBack(1,it)
}
