/*
 * Opens a screen that only inflates one fixed layout on creation; onCreate is final, so subclasses
 * cannot add setup to it.
 */
package com.solmevia.appcom.monitor.debugui;

import android.app.Activity;
import android.os.Bundle;

import com.solmevia.clock.R;

public class SkyMonitorSettingActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_ui_setting_no_op);
    }
}
