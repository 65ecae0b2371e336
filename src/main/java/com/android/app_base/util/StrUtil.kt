/*
 * Wraps the string in a font tag carrying the given colour.
 */
package com.android.app_base.util

/**
 * 通过html formatHtml 设置字体颜色
 */
fun String.fontColorHtml(textColor: String): String {
    return "<font color='${textColor}'>${this}</font>"
}
