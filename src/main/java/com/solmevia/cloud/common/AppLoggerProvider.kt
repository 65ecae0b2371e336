/*
 * Returns Logger("SkyCloud-App") each time this object is invoked as a function.
 */
package com.solmevia.cloud.common

object AppLoggerProvider : () -> Logger {
    override fun invoke(): Logger = Logger("SkyCloud-App")
}
