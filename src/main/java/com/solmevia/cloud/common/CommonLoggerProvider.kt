/*
 * Returns Logger("SkyCloud-Common") each time this object is invoked as a function.
 */
package com.solmevia.cloud.common

object CommonLoggerProvider : () -> Logger {
    override fun invoke(): Logger = Logger("SkyCloud-Common")
}
