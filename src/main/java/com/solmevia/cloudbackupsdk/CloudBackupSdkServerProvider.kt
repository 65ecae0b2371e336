/*
 * Starts the SkyRanger provider, but logs any exception thrown during its setup and returns false
 * instead of letting it escape.
 */
package com.solmevia.cloudbackupsdk

import android.util.Log

import com.solmevia.skyranger.core.provider.SkyRangerProvider

class CloudBackupSdkServerProvider : SkyRangerProvider() {

  override fun onCreate(): Boolean {
    return try {
      super.onCreate()
    } catch (e: Exception) {
      Log.w("CloudBackupSdkServerProvider", e.stackTraceToString())
      false
    }
  }
}
