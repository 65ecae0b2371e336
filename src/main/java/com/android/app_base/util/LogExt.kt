/*
 * Builds a short text of the current call stack and logs it at debug level with a message.
 */
package com.android.app_base.util

import app.log.Logger
import kotlin.math.min

/**
 * 默认展示几行
 */
private const val LINES = 4

/**
 * 默认跳过几行 通常用于跳过 ( log自己的，以及caller的 )
 */
private const val REMAIN_LINE = 2

fun getCurrentStackString(line: Int): String {
    val steArray = Throwable().getStackTrace()
    return if (steArray.isNotEmpty()) {
        // With line = 4, frames 2 to 5 are printed, fewer if the stack is shorter.
        val min = min(steArray.size, line + REMAIN_LINE)
        val stringBuilder = StringBuilder(" stack info : \r\n ")
        // Frame 0 is this function and frame 1 is its caller, such as logStack.
        var i = REMAIN_LINE
        while (i < min) {
            stringBuilder.append(steArray[i]).append("\r\n")
            i++
        }
        stringBuilder.toString()
    } else {
        ""
    }
}

fun logStack(tag: String, msg: String) {
    Logger.debug(tag," $msg ${getCurrentStackString(LINES)} ")
}
