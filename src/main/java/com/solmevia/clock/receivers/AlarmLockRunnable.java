/*
 * Runnable with two behaviors picked at construction. Choice 0 logs and sends an IPC request to
 * "/solmevia/powerManager" asking it to release the wake lock, with a null payload. Any other
 * choice runs the delayed start task held by ClockInitReceiver's companion.
 */
package com.solmevia.clock.receivers;

import app.log.Logger;

import com.android.app_base.BaseApplication;
import com.solmevia.clock.common.utils.AppPlatformUtils;

public final class AlarmLockRunnable implements Runnable {
    public final int choice;

    public /* synthetic */ AlarmLockRunnable(int i) {
        this.choice = i;
    }

    @Override
    public final void run() {
        switch (choice) {
            case 0:
                Logger.info("AlarmUtil", "releaseAlarmLock");
                AppPlatformUtils.createIpcRequest(BaseApplication.Companion.getContext(), "/solmevia/powerManager", "releaseWakeLock", null);
                return;
            default:
                ClockInitReceiver.Companion.getDelayedStartTask().run();
                return;
        }
    }
}
