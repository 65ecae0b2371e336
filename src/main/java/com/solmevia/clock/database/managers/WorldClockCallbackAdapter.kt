/*
 * Forwards Unit to the callback and ignores the incoming unit argument.
 */
package com.solmevia.clock.database.managers

@Suppress("UNUSED_PARAMETER")
internal fun worldClockCallbackAdapter(callBack: (operation: Unit) -> Unit, unit: Unit) {
    callBack(Unit)
}
