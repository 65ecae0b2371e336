package com.solmevia.clock.common.alarm

import android.view.WindowManager
import com.android.app_base.BaseApplication

/**
 * Looks up the system window manager from the application context each time it is invoked.
 */
internal object AlarmAlertWindowManagerMWindowManager : () -> WindowManager {
    override fun invoke(): WindowManager =
        BaseApplication.context.getSystemService("window") as WindowManager
}
