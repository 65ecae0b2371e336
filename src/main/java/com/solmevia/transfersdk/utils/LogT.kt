/*
 * Adds a fixed prefix and the package name from setPkgName to each log line, sending the five
 * plain levels to Logger and the Throwable overloads directly to android.util.Log. Verbose, debug
 * and info are gated by private flags that nothing here ever clears; warn, error and both
 * Throwable overloads are never filtered.
 */
package com.solmevia.transfersdk.utils

import android.util.Log
import app.log.Logger

class LogT {
    companion object {
        const val Prefix = "SkyTransferSDK"
        private var pkg = ""
        private var logV = true
        private var logD = true
        private var logI = true

        @JvmStatic
        fun v(inTAG: String, logContent: String) {
            if (logV) {
                // Verbose alone separates tag and text with " : ".
                Logger.verbose(Prefix, "$pkg - $inTAG : $logContent")
            }
        }

        @JvmStatic
        fun d(inTAG: String, logContent: String) {
            if (logD) {
                Logger.debug(Prefix, "$pkg - $inTAG - $logContent")
            }
        }

        @JvmStatic
        fun i(inTAG: String, logContent: String) {
            if (logI) {
                Logger.info(Prefix, "$pkg - $inTAG - $logContent")
            }
        }

        @JvmStatic
        fun w(inTAG: String, logContent: String) {
            Logger.warn(Prefix, "$pkg - $inTAG - $logContent")
        }

        @JvmStatic
        fun e(inTAG: String, logContent: String) {
            Logger.error(Prefix, "$pkg - $inTAG - $logContent")
        }

        @JvmStatic
        fun e(inTAG: String, logContent: String, exception: Throwable) {
            Log.e(Prefix, "$pkg - $inTAG - $logContent", exception)
        }

        @JvmStatic
        fun i(inTAG: String, logContent: String, exception: Throwable) {
            Log.i(Prefix, "$pkg - $inTAG - $logContent", exception)
        }

        fun setPkgName(pkgName: String) {
            pkg = pkgName
        }
    }
}
