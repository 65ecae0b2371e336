/*
 * Shares typefaces built from font family names and adds a TextView helper that sets text size in
 * scaled pixels plus the medium family.
 */
package com.android.app_base.util

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

private const val SKY_CLOCK_FONT_TYPE = "sans-serif-medium"
private const val MEDIUM_FONT_TYPE = "sans-serif-medium"

val MEDIUM_TYPE_FACE = Typeface.create(MEDIUM_FONT_TYPE, Typeface.NORMAL)
val SKY_CLOCK_TYPE_FACE = Typeface.create("blue-sky-clock", Typeface.NORMAL)
/**
 * A function rather than a val, so each call runs Typeface.create again.
 */
fun SKY_CLOCK_MEDIUM_TYPE_FACE(): Typeface = Typeface.create("blue-sky-clock-medium", Typeface.NORMAL)

fun TextView.setCommonFamily(sizeSp: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    typeface = Typeface.create(MEDIUM_FONT_TYPE, Typeface.NORMAL)
}
