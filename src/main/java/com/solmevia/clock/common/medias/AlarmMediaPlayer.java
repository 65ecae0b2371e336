/*
 * A MediaPlayer whose start() can, once per setting of needsLaunch, also produce a job from
 * AlarmMediaPlayer$start$1, kept in playJob; stop() ends playback before passing that job to
 * a(null).
 */
package com.solmevia.clock.common.medias;

import android.media.MediaPlayer;

import app.coroutines.AppContextHolder;

import kotlin.reflect.jvm.internal.impl.protobuf.h0_2;

import kotlinx.coroutines.e1_2;
import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.m1_2;

public final class AlarmMediaPlayer extends MediaPlayer {
    public volatile boolean needsLaunch;
    public volatile m1_2 playJob;

    @Override
    public final void start() throws IllegalStateException {
        if (needsLaunch) {
            // Cleared before the call so later starts skip it.
            needsLaunch = false;
            playJob = h0_2.j(
                    AppContextHolder.createScope(g0_2.b), null, null, new AlarmMediaPlayer$start$1(this, null), 3);
        }
        super.start();
    }

    @Override
    public final void stop() throws IllegalStateException {
        super.stop();
        e1_2 job = playJob;
        if (job != null) {
            job.a(null);
        }
    }
}
