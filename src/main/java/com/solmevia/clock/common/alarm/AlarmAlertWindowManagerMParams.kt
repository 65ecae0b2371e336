/*
 * Supplies a fresh window layout params object with default values on each call.
 */
package com.solmevia.clock.common.alarm

import android.view.WindowManager

internal object AlarmAlertWindowManagerMParams : () -> WindowManager.LayoutParams {
    override fun invoke(): WindowManager.LayoutParams = WindowManager.LayoutParams()
}
