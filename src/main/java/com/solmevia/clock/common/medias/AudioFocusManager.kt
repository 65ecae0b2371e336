/*
 * Tracks how many listeners need audio focus, so the alarm stream asks the system for transient
 * focus only when the first listener arrives and gives it up only when the last one leaves.
 * request and abandon update the shared listener set, and setAudioFocus makes the actual system
 * call.
 */
package com.solmevia.clock.common.medias

import android.content.Context
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import com.android.app_base.BaseApplication
import java.util.Collections
import app.log.Logger

object AudioFocusManager {
    /**
     * The synchronized wrapper guards each single call on the set. Adding a listener that is
     * already present leaves one entry, so one abandon call removes it.
     */
    private val focusListeners = Collections.synchronizedSet(linkedSetOf<OnAudioFocusChangeListener?>())

    fun setAudioFocus(
        context: Context?, requestFocus: Boolean,
        focusListener: OnAudioFocusChangeListener
    ) {
        // With no context the call returns at once, so focus is neither requested nor abandoned.
        if (context == null) {
            return
        }
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (requestFocus) {
            audioManager.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_ALARM,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        } else {
            audioManager.abandonAudioFocus(focusListener)
        }
    }

    fun abandon(listener: OnAudioFocusChangeListener) {
        focusListeners.remove(listener)
        Logger.debug("AudioFocusManager", "abandon, result:${focusListeners.size}")
        if (focusListeners.isEmpty()) {
            setAudioFocus(BaseApplication.context, false, listener)
        }
    }

    fun request(listener: OnAudioFocusChangeListener) {
        val result = focusListeners
        Logger.debug("AudioFocusManager", "request, result:${result.size}")
        // The size is checked before the add. With an empty set, the first caller triggers a
        // system request; later callers only join the set.
        if (result.isEmpty()) {
            setAudioFocus(BaseApplication.context, true, listener)
        }
        result.add(listener)
    }


}
