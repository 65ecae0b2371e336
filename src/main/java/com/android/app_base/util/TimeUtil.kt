/*
 * Formats epoch milliseconds with the given pattern in the default locale and time zone, building
 * a new formatter on each call.
 */
package com.android.app_base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 毫秒转可读时间
 */
fun Long.toDateStr(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    val date = Date(this)
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
