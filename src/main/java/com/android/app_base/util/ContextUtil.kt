/*
 * Provides Context extensions to check whether a Uri's target exists, look up a string by its
 * resource name, and open the app's system details screen. It also wraps service start and
 * receiver unregistering so that failures are logged rather than thrown.
 */
package com.android.app_base.util

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.log.Logger
import java.io.File

private const val TAG = "ContextUtil"

fun Context.fileExist(uri: Uri?): Boolean {
    if (uri == null) {
        return false
    }
    // A Uri with no scheme is treated as missing.
    val scheme = (uri.scheme ?: return false)
    var exist = false
    if (ContentResolver.SCHEME_FILE == scheme) {
        // If the path is null, the whole Uri text is used as a file path.
        val filePath = uri.path ?: uri.toString()
        exist = File(filePath).exists()
    } else if (ContentResolver.SCHEME_CONTENT == scheme) {
        try {
            // A content Uri counts as existing once its stream opens; any exception leaves the
            // result false.
            val ins = contentResolver.openInputStream(uri)
            ins?.close()
            exist = true
        } catch (e: Exception) {
        }
    } else {
        // Other schemes fall back to treating the full Uri text as a file path.
        exist = File(uri.toString()).exists()
    }


    return exist
}

/**
 * Gets the string value with the specified string's name.
 *
 * @param name the string's name.
 * @return the string value, return the name when the string hasn't found.
 */
fun Context.getStringByName(name: String): String {
    // When getIdentifier finds nothing it returns 0, getString then throws, and the caller gets
    // the name back unchanged.
    return runCatching {
        @SuppressLint("DiscouragedApi")
        val stringId = resources.getIdentifier(name, "string", "com.solmevia.clock")
        resources.getString(stringId)
    }.getOrDefault(name)
}

fun Context.gotoAppDetailsSettings() {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", this@gotoAppDetailsSettings.packageName, null)
        // NEW_TASK lets this start from a non-Activity context, and CLEAR_TASK clears that task
        // before the settings screen opens.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }.apply {
        startActivity(this)
    }
}

fun Context.startServiceSafely(intent: Intent) {
    kotlin.runCatching {
        startService(intent)
    }.onFailure {
        Logger.error(TAG, "startServiceSafely $it")
    }
}

fun Context.unRegisterReceiverSafely(receiver: BroadcastReceiver) {
    kotlin.runCatching {
        unregisterReceiver(receiver)
    }.onFailure {
        Logger.error(TAG, "unRegisterReceiverSafely:$it")
    }

}
