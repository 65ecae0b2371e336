package com.solmevia.mscoreshare.utils

import android.os.HandlerThread
import e4.LocationHandler

internal object MsCommonUtilsHandler : () -> LocationHandler {
    override fun invoke(): LocationHandler {
        val handlerThread = HandlerThread("SkyTencentLocationHandler")
        handlerThread.start()
        // getLooper waits until the started thread has prepared its looper, so it is non-null
        // here.
        return LocationHandler(handlerThread.looper!!)
    }
}
