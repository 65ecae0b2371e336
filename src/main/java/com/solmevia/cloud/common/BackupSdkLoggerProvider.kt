/*
 * Returns Logger("SkyCloud-BackupSdk") each time this object is invoked as a function.
 */
package com.solmevia.cloud.common

object BackupSdkLoggerProvider : () -> Logger {
    override fun invoke(): Logger = Logger("SkyCloud-BackupSdk")
}
