package com.solmevia.transfersdk.utils

import java.io.Closeable
import java.io.IOException

object IOUtils {
    /**
     * Closes the stream handed to the transfer calls; a failure to close is only logged.
     */
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            LogT.e("IOUtils", "close failed", e)
        }
    }
}
