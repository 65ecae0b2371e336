/*
 * Returns Logger("SkyCloud-SyncSdk") each time this object is invoked as a function.
 */
package com.solmevia.cloud.common

object SyncSdkLoggerProvider : () -> Logger {
    override fun invoke(): Logger = Logger("SkyCloud-SyncSdk")
}
