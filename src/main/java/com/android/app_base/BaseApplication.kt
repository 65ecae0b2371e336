/*
 * Keeps process-wide static references to the base context and this application, set in
 * attachBaseContext before onCreate runs, then configures the logger.
 */
package com.android.app_base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.log.Logger

open class BaseApplication : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        @SuppressLint("StaticFieldLeak")
        lateinit var application: BaseApplication
        const val PKG = "com.solmevia.clock"
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set this early so code running before onCreate can read it; reading either lateinit
        // field before this point throws UninitializedPropertyAccessException.
        context = base
        application = this
        initSDK()
    }

    // Configures the logger once per process
    fun initSDK() {
        // The outer check skips locking once the logger is set up, and the inner check stops a
        // second thread that also passed it from setting it up again.
        if (!Logger.enabled) {
            synchronized(Logger::class.java) {
                if (!Logger.enabled) {
                    Logger.logId = 60016
                    Logger.enabled = true
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }
}
