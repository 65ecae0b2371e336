/*
 * Plays and vibrates a preview ring for one URI at a time through static state shared by all
 * callers: currentUri names the tone, mediaPlayer holds the active player and ringHandler carries
 * a delayed stop message. startRing stops anything already ringing, records the new URI, creates a
 * player with a completion listener and posts the stop after RING_TIME. playRingtone prepares and
 * starts a given player for currentUri, and stopVibratorAndRingtone undoes all of it.
 */
package com.solmevia.clock.common.medias;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.VibratorManager;
import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.lang.Lazy;
import app.lang.Unit;
import app.log.Logger;
import app.parcel.ArgChecks;
import app.vibrate.VibrateUtil;

import com.android.app_base.BaseApplication;
import com.android.app_base.util.RingUtilKt;
import com.solmevia.clock.R;

import kotlin.Result;
import kotlin.reflect.jvm.internal.impl.protobuf.h0_2;

import kotlinx.coroutines.flow.u_2;
import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.q0;
import kotlinx.coroutines.y_2;

public final class MediaPlayerManager {
    private static final int MESSAGE_STOP = 1994;
    /**
     * 35 seconds; a ring started by startRing is stopped by RingHandler after this unless stopped
     * earlier.
     */
    private static final long RING_TIME = 35000;
    public static final u_2 playingState;
    public static volatile MediaPlayer mediaPlayer;
    public static final RingHandler ringHandler;
    public static final u_2 vibratingState;
    public static final MediaPlayerManager INSTANCE;
    public static Uri currentUri;
    private static final String TAG;
    public static final Lazy vibratorManager$delegate;
    public static volatile boolean vibrateEnabled = true;
    public static final Context appContext;

    static {
        INSTANCE = new MediaPlayerManager();
        TAG = "MediaPlayerManager";
        vibratingState = kotlinx.coroutines.flow.d_2.b(Boolean.FALSE);
        playingState = kotlinx.coroutines.flow.d_2.b(Boolean.FALSE);
        appContext = BaseApplication.Companion.getContext();
        Looper mainLooper = Looper.getMainLooper();
        ringHandler = new RingHandler(mainLooper);
        vibratorManager$delegate = kotlin.a_2.c(MediaPlayerManager$vibratorManager$2.INSTANCE);
    }

    private MediaPlayerManager() {
    }

    public static final void playRingtone(MediaPlayer mediaPlayer) {
        Uri uri = currentUri;
        if (uri != null) {
            Object obj;
            try {
                // A player already playing is left alone, so repeated calls do not restart or
                // re-vibrate.
                if (!mediaPlayer.isPlaying()) {
                    Logger.info(TAG, "play:" + uri);
                    if (vibrateEnabled) {
                        VibrateUtil.startVibrate(appContext, uri, (VibratorManager) vibratorManager$delegate.getValue());
                    }
                    // reset returns the player to its idle state, where setDataSource is allowed.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(appContext, RingUtilKt.clearQuery(uri));
                    mediaPlayer.setAudioStreamType(4);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                }
                obj = Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable throwable) {
                obj = Result.constructor_impl(kotlin.a_2.b(throwable));
            }
            // Failures from any step, including prepare, are only logged; nothing is rethrown to
            // the caller.
            Throwable error = Result.exceptionOrNull_impl(obj);
            if (error != null) {
                Logger.debug(TAG, "play error:" + error);
            }
        }
    }

    public static void stopVibratorAndRingtone(y_2 lifecyclecoroutinescope) {
        Logger.debug(TAG, "vibratorAndRingtoneStop");
        // Drops the pending timeout so it cannot stop a ring started after this call.
        ringHandler.removeMessages(MESSAGE_STOP);
        ((VibratorManager) vibratorManager$delegate.getValue()).cancel();
        MediaPlayer mediaPlayer2 = mediaPlayer;
        if (mediaPlayer2 != null) {
            h0_2.j(lifecyclecoroutinescope, null, null, new MediaPlayerManager$vibratorAndRingtoneStop$1$1(mediaPlayer2, null), 3);
        }
        // Cleared after the old player was handed off, so a new startRing begins with no player or
        // URI.
        mediaPlayer = null;
        currentUri = null;
    }

    public final void startRing(String str, LifecycleCoroutineScopeImpl lifecyclescope) {
        Logger.debug(TAG, "mediaPlayerRing: ".concat(str));
        Uri uri = Uri.parse(str);
        Uri uri2 = currentUri;
        // uri2 is read first because this call nulls currentUri; a second startRing with the same
        // string therefore stops the ring and returns, acting as a toggle.
        stopVibratorAndRingtone(q0.c);
        if (ArgChecks.areEqual(uri, uri2)) {
            return;
        }
        currentUri = uri;
        Context context = BaseApplication.Companion.getContext();
        // A low volume only shows a tip; the ring still goes ahead.
        if (((AudioManager) context.getSystemService(AudioManager.class)).getStreamVolume(4) <= 1) {
            Toast.makeText(context, R.string.ring_tone_no_has_volume_tip, Toast.LENGTH_SHORT).show();
        }
        // When either state is true the method returns with currentUri set but no player created
        // and no timeout posted.
        if (((Boolean) playingState.f()).booleanValue() || ((Boolean) vibratingState.f()).booleanValue()) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        MediaPlayer mediaPlayer2 = mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.setOnCompletionListener(new RingCompletionListener(lifecyclescope));
            h0_2.j(lifecyclescope, g0_2.a, null, new MediaPlayerManager$mediaPlayerRing$1$2(mediaPlayer2, null), 2);
        }
        ringHandler.sendMessageDelayed(ringHandler.obtainMessage(MESSAGE_STOP), RING_TIME);
    }
}
