/*
 * Builds an error handler that passes code 1 and the caught throwable to the callback.
 */
package com.solmevia.clock.database.managers

fun deleteAlarmFailure(callBack: (Int, Throwable?) -> Unit): (Throwable) -> Unit {
    return {
        callBack(1, it)
    }
}
