package com.solmevia.clock.receivers;

import core.Lazy;
import app.log.Logger;

import com.android.app_base.BaseApplication;
import com.solmevia.clock.common.alarm.AlarmsManager;
import com.solmevia.clock.common.utils.AppPlatformUtils;

/**
 * choice 0 releases the alarm wake lock through the platform power-manager call. Any other value
 * re-initialises alarms after boot.
 */
public final class AlarmLockRunnable implements Runnable {
    public final int choice;

    public /* synthetic */ AlarmLockRunnable(int i) {
        this.choice = i;
    }

    @Override
    public final void run() {
        switch (choice) {
            case 0:
                ClockInitReceiver$Companion$runnable$1$1 callback = ClockInitReceiver$Companion$runnable$1$1.INSTANCE;
                Logger.info("AlarmUtil", "releaseAlarmLock");
                AppPlatformUtils.createIpcRequest(BaseApplication.Companion.getContext(), "/solmevia/powerManager", "releaseWakeLock", null);
                return;
            default:
                AlarmLockRunnable runnable = ClockInitReceiver.runnable;
                Lazy lazy = AlarmsManager.onAlarmChangedListeners;
                AlarmsManager.initAlarmAfterBoot(ClockInitReceiver$Companion$runnable$1$1.INSTANCE);
                return;
        }
    }
}
