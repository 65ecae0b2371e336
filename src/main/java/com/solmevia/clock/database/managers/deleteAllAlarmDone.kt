/*
 * Invokes the callback with code 0 and a null error.
 */
package com.solmevia.clock.database.managers

suspend fun deleteAllAlarmDone(callBack: (Int, Throwable?) -> Unit) {
    callBack(0, null)
}
