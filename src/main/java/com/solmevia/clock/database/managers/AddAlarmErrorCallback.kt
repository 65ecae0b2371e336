/*
 * Error handler that reports any thrown failure to the caller as result code 1 and discards the
 * exception.
 */
package com.solmevia.clock.database.managers

internal class AddAlarmErrorCallback(
    private val callback: (Int) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback(1)
    }
}
