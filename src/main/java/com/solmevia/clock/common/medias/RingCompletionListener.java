package com.solmevia.clock.common.medias;

import android.media.MediaPlayer;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlin.reflect.jvm.internal.impl.protobuf.h0_2;

import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.y_2;

/**
 * Keeps the lifecycle scope it was given for as long as the player holds this listener. Completion
 * work is handed to that scope.
 */
public final class RingCompletionListener implements MediaPlayer.OnCompletionListener {
    public final y_2 scope;

    public RingCompletionListener(LifecycleCoroutineScopeImpl lifecyclecoroutinescope) {
        scope = lifecyclecoroutinescope;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        h0_2.j(scope, g0_2.a, null, new MediaPlayerManager$mediaPlayerRing$1$1$1(mediaPlayer, null), 2);
    }
}
