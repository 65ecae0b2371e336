package com.solmevia.skyranger.tools;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs in a provider's process while it serves another app; that app stops it to learn whether the
 * process still runs (SkyRanger.isConnect).
 */
public class ProcessStateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
