package com.android.app_base.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Value of dp to value of px.
 *
 * @param dpValue The value of dp.
 * @return value of px
 */
fun dp2px(dpValue: Float): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue, Resources.getSystem().displayMetrics
    )

/**
 * Value of px to value of dp.
 *
 * @param context The context.
 * @param pxValue The value of px.
 * @return value of dp
 */
fun px2dp(
    context: Context,
    pxValue: Float,
): Int {
    // Adding 0.5 rounds to nearest for non-negative input: 30px at density 2.75 gives 10.9, then
    // 11.
    val scale = context.resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * Value of px to value of sp.
 *
 * @param context The context.
 * @param pxValue The value of px.
 * @return value of sp
 */
fun px2sp(
    context: Context,
    pxValue: Float,
): Int {
    // scaledDensity includes the user's font scale, so the result changes with that setting.
    val fontScale = context.resources.displayMetrics.scaledDensity
    return (pxValue / fontScale + 0.5f).toInt()
}

/**
 * Value of sp to value of px.
 *
 * @param spValue The value of sp.
 * @return value of px
 */
fun sp2px(spValue: Float): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        spValue, Resources.getSystem().displayMetrics
    )
