package com.solmevia.clock.database.managers

/**
 * Success path only; insertAlarmErrorHandler reports failures with status 1 instead.
 */
fun insertAlarmCallback(callBack: (Int, Long, Throwable?) -> Unit): suspend (Long) -> Unit {
    return { id ->
        // Status 0: the alarm was inserted
        callBack(0, id, null)
    }
}
