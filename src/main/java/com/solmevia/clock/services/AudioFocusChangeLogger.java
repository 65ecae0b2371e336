package com.solmevia.clock.services;

import android.media.AudioManager;

import androidx.activity.d_2;

import app.log.Logger;

/**
 * Focus changes are only logged; playback is not paused or lowered here.
 */
public final class AudioFocusChangeLogger implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int i) {
        Logger.info("AlarmAlertService", d_2.g("onAudioFocusChange focusChange = ", i));
    }
}
