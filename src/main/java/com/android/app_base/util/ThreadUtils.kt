/*
 * Runs work on the main thread through one shared main-looper Handler: runOnUiThread executes
 * inline when already on the main thread and otherwise posts.
 */
package com.android.app_base.util

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    /**
     * Bound to the main looper, whichever thread first loads this object.
     */
    var HANDLER = Handler(Looper.getMainLooper())
    fun getMainHandler(): Handler {
        return HANDLER
    }

    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    /**
     * 在ui线程执行
     */
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            HANDLER.post(runnable)
        }
    }

    /**
     * Always posts, even on the main thread, so the runnable runs later and never inline.
     */
    fun runOnUiThreadDelayed(runnable: Runnable, delayMs: Long) {
        HANDLER.postDelayed(runnable, delayMs)
    }
}
