package com.solmevia.clock.database.managers

/**
 * Adapts a plain callback to a suspend function type so suspend pipelines can call it.
 */
fun deleteWorldClockCallback(callBack: (Unit) -> Unit): suspend (Unit) -> Unit {
    return {
        callBack.invoke(it)
    }
}
