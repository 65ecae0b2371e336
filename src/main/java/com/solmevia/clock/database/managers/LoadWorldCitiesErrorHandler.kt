/*
 * Handles a world-city loading failure by printing its stack trace.
 */
package com.solmevia.clock.database.managers

object LoadWorldCitiesErrorHandler : (Throwable) -> Unit {

    override operator fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
