/*
 * Turns a button click on the alarm alert into a stop or snooze on the shared window manager,
 * logging which button fired.
 */
package com.solmevia.clock.common.alarm;

import android.view.View;

import app.log.Logger;

public final class AlarmAlertButtonListener implements View.OnClickListener {
    public final int action; // 1 => snoozeBtn
    public final AlarmAlertWindowManager alarmWindow;

    @Override
    public final void onClick(View v) {
        // Only 0 stops; 1 and any other value snooze, so a wrong code silently snoozes.
        switch (action) {
            case 0 -> {
                Logger.debug("AlarmAlertWindowManager", "StopBtn.click");
                this.alarmWindow.stopAlarm();
            }
            default -> {
                Logger.debug("AlarmAlertWindowManager", "SnoozeBtn.click");
                this.alarmWindow.snoozeAlarm();

            }
        }
    }

    public AlarmAlertButtonListener(AlarmAlertWindowManager window, int use) {
        this.action = use;
        this.alarmWindow = window;
    }
}
