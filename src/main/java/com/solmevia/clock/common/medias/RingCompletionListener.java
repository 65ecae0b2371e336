package com.solmevia.clock.common.medias;

import android.media.MediaPlayer;

import kotlinx.coroutines.CoroutineScope;

/**
 * Keeps the scope it was given for as long as the player holds this listener. Completion
 * work is handed to that scope.
 */
public final class RingCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CoroutineScope scope;

    public RingCompletionListener(CoroutineScope lifecyclecoroutinescope) {
        scope = lifecyclecoroutinescope;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The tone is played again when it ends.
        MediaPlayerManager.INSTANCE.mediaPlayerRing(scope, mediaPlayer, true);
    }
}
