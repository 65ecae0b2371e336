package com.android.app_base.util

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    /**
     * Bound to the looper of the thread that first loads this object; that thread must have a
     * looper or this throws.
     */
    var HANDLER = Handler(Looper.myLooper()!!)
    fun getMainHandler(): Handler {
        return HANDLER
    }

    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    /**
     * 在ui线程执行
     */
    fun runOnUiThread(runnable: Runnable) {
        // Runs inline on the main thread, otherwise posts to HANDLER.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            HANDLER.post(runnable)
        }
    }

    fun runOnUiThreadDelayed(runnable: Runnable, delayMs: Long) {
        HANDLER.postDelayed(runnable, delayMs)
    }
}
