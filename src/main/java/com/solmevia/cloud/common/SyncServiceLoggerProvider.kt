/*
 * Returns Logger("SkyCloud-SyncService") each time this object is invoked as a function.
 */
package com.solmevia.cloud.common

object SyncServiceLoggerProvider : () -> Logger {
    override fun invoke(): Logger = Logger("SkyCloud-SyncService")
}
