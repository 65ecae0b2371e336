/*
 * Returns Logger("SkyCloud-BackupService") each time this object is invoked as a function.
 */
package com.solmevia.cloud.common

object BackupServiceLoggerProvider : () -> Logger {
    override fun invoke(): Logger = Logger("SkyCloud-BackupService")
}
