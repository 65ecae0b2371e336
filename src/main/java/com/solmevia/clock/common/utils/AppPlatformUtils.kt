/*
 * Sends named requests to a separate platform service through a content provider call, and reads
 * one global system setting. createIpcRequest is the shared path: setPowerOffAlarm and
 * writeAlarmStatus each pack their arguments into a Bundle and pass a service path and method name
 * to it. Their callers get no result back.
 */
package com.solmevia.clock.common.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import app.log.Logger
import com.android.app_base.BaseApplication

object AppPlatformUtils {
    @JvmStatic
    fun createIpcRequest(context: Context, service: String?, method: String?, params: Bundle?): Bundle? {
        // Any exception in building or sending the call is logged, and the method then returns
        // null.
        kotlin.runCatching {
            val authority = Uri.parse("content://com.solmevia.privproxyservice.SKY_RANGER_IPC_CALL")
            val extras = Bundle()
            extras.putString("serviceName", service)
            extras.putString("methodName", method)
            // The receiver always gets a "params" Bundle, which is empty when the caller passes
            // null.
            if (params != null) {
                extras.putBundle("params", params)
            } else {
                extras.putBundle("params", Bundle())
            }
            // Returns straight out of createIpcRequest with the provider's reply, which may itself
            // be null.
            return context.contentResolver.call(
                authority, "skyranger", "", extras
            )
        }.onFailure {
            Logger.info("AppPlatformUtils", "createIPCRequest error ${it}")
        }
        return null
    }

    @JvmStatic
    fun isSysUiFeatureEnabled(): Boolean {
        // Reads 0 when the setting is absent, so the feature counts as on only when the stored
        // value is exactly 1.
        val type = Settings.Global.getInt(
            BaseApplication.context.contentResolver,
            "sysui_feature", 0
        )
        return type == 1
    }

    @JvmStatic
    fun setPowerOffAlarm(time: Long, context: Context) {
        Logger.info("AppPlatformUtils", "Set next power off alarm : instance id time= $time")
        val settings = Bundle()
        settings.putLong("TIME", time)
        // The returned Bundle is ignored, so a failed call shows only in the log.
        createIpcRequest(context.applicationContext, "/solmevia/timemanager", "setPowerOffAlarm", settings)
        Logger.info("AppPlatformUtils", "setPowerOffAlarm: end")
    }
    @JvmStatic
    fun writeAlarmStatus(state: String?) {
        val context = BaseApplication.context
        // createIpcRequest already catches its own errors, so this block logs only failures while
        // the Bundle is being built.
        runCatching {
            val params = Bundle()
            params.putString("settings_type", "Secure")
            params.putString("key", "alarm_status")
            params.putString("value", state)
            createIpcRequest(
                context.applicationContext,
                "/solmevia/settings",
                "writeSettingsString",
                params
            )
        }.onFailure {
            Logger.error("AppPlatformUtils", "writeSettingsString: $it")
        }
    }
}
