/*
 * Each invoke starts a new background thread and returns a Handler posting to its looper.
 */
package com.solmevia.mscoreshare.utils

import android.os.Handler
import android.os.HandlerThread

internal object MsCommonUtilsHandler : () -> Handler {
    override fun invoke(): Handler {
        val handlerThread = HandlerThread("SkyTencentHandler")
        // Started first, because the looper is null until the thread runs.
        handlerThread.start()
        return Handler(handlerThread.looper!!)
    }
}
