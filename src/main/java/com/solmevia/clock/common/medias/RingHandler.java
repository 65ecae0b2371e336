/*
 * Delivers MediaPlayerManager's delayed stop message on the looper it is given, the main looper
 * there.
 */
package com.solmevia.clock.common.medias;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlinx.coroutines.GlobalScope;

public final class RingHandler extends Handler {

    public RingHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Same value as MESSAGE_STOP, which startRing posts after RING_TIME.
        if (message.what == 1994) {
            MediaPlayerManager mediaPlayerManager = MediaPlayerManager.INSTANCE;
            MediaPlayerManager.stopVibratorAndRingtone(GlobalScope.INSTANCE);
        }
    }
}
