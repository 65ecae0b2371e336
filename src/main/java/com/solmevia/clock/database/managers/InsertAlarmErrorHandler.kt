package com.solmevia.clock.database.managers

/**
 * On failure the id is always -1, so check the status first.
 */
fun insertAlarmErrorHandler(callBack: (Int, Long, Throwable?) -> Unit): (Throwable) -> Unit {
    return { e ->
        // Status 1 with id -1: the insert failed
        callBack(1, -1, e)
    }
}
