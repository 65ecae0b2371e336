/*
 * Audio focus listener that only logs each focus change code under the AlarmAlertService tag and
 * does nothing else.
 */
package com.solmevia.clock.services;

import android.media.AudioManager;

import app.log.Logger;

public final class AudioFocusChangeLogger implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int i) {
        Logger.info("AlarmAlertService", "onAudioFocusChange focusChange = " + i);
    }
}
