/*
 * Plays a ringtone preview on the alarm stream, with optional vibration, and holds the current
 * player and URI in shared fields. startRing stops any ring in progress, then either returns (same
 * URI again) or records the new URI and creates a fresh player. It starts playback on a background
 * dispatcher and posts a delayed MESSAGE_STOP message. stopVibratorAndRingtone removes that
 * message, cancels vibration, releases the player asynchronously and clears the fields.
 */
package com.solmevia.clock.common.medias

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.os.VibratorManager
import android.widget.Toast
import com.android.app_base.BaseApplication
import com.android.app_base.util.clearQuery
import com.solmevia.clock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.log.Logger
import vibration.VibrationHelper

object MediaPlayerManager {
    private const val TAG = "MediaPlayerManager"
    private const val MESSAGE_STOP = 1994

    /**
     * Delay in milliseconds (35 s) before startRing's MESSAGE_STOP message is delivered.
     */
    private const val RING_TIME = 35000L

    @JvmField
    val playingState = MutableStateFlow(false)

    @JvmField
    val vibratingState = MutableStateFlow(false)

    @JvmField
    @Volatile
    var mediaPlayer: MediaPlayer? = null

    @JvmField
    val ringHandler = RingHandler(Looper.getMainLooper())

    @JvmField
    var currentUri: Uri? = null

    @JvmField
    @Volatile
    var vibrateEnabled = true

    val vibratorManager: VibratorManager by lazy {
        BaseApplication.context.getSystemService(VibratorManager::class.java)
    }

    fun mediaPlayerRing(scope: CoroutineScope, player: MediaPlayer, prepared: Boolean) {
        player.run {
            // With prepared false, playback waits for the prepared callback; startRing always
            // passes true, so it launches at once.
            if (!prepared) {
                // Start playing once the player has finished preparing
                setOnPreparedListener {
                    scope.launch {
                        playRingtone(it)
                    }
                }
            } else {
                scope.launch {
                    playRingtone(player)
                }
            }
        }
    }

    fun vibratorAndRingtoneStop(scope: CoroutineScope, player: MediaPlayer?) {
        player?.let {
            scope.launch {
                runCatching { it.stop() }.onFailure { e -> Logger.debug(TAG, "stop error:$e") }
                it.release()
            }
        }
    }

    @JvmStatic
    fun playRingtone(player: MediaPlayer) {
        // A null URI, as after stopVibratorAndRingtone, means nothing plays.
        val uri = currentUri ?: return
        runCatching {
            // A player that is already playing is left untouched, so vibration is not started
            // again either.
            if (!player.isPlaying) {
                Logger.info(TAG, "play:$uri")
                if (vibrateEnabled) {
                    VibrationHelper.startVibration(BaseApplication.context, uri, vibratorManager)
                }
                player.reset()
                player.setDataSource(BaseApplication.context, uri.clearQuery())
                // The same stream whose volume startRing checks.
                player.setAudioStreamType(AudioManager.STREAM_ALARM)
                // prepare blocks until ready, which is why callers run this inside a coroutine.
                player.prepare()
                player.start()
            }
        }.onFailure {
            Logger.debug(TAG, "play error:$it")
        }
    }

    @JvmStatic
    fun stopVibratorAndRingtone(scope: CoroutineScope) {
        Logger.debug(TAG, "vibratorAndRingtoneStop")
        // Removing the pending message first keeps a stop scheduled for an earlier ring from being
        // delivered later.
        ringHandler.removeMessages(MESSAGE_STOP)
        vibratorManager.cancel()
        // Release runs later on the given scope, but the field is cleared at once, so startRing
        // can assign a new player right away.
        vibratorAndRingtoneStop(scope, mediaPlayer)
        mediaPlayer = null
        currentUri = null
    }

    fun startRing(str: String, scope: CoroutineScope) {
        Logger.debug(TAG, "mediaPlayerRing: $str")
        val uri = Uri.parse(str)
        // Captured before the stop clears currentUri. For example, calling startRing twice with
        // the same string stops the first ring and then returns.
        val previous = currentUri
        stopVibratorAndRingtone(GlobalScope)
        if (uri == previous) {
            return
        }
        currentUri = uri
        val context = BaseApplication.context
        // A volume of 0 or 1 only shows the tip; setup continues.
        if (context.getSystemService(AudioManager::class.java).getStreamVolume(AudioManager.STREAM_ALARM) <= 1) {
            Toast.makeText(context, R.string.ring_tone_no_has_volume_tip, Toast.LENGTH_SHORT).show()
        }
        // If either flag is true, currentUri stays set but no player is created.
        if (playingState.value || vibratingState.value) {
            return
        }
        val player = MediaPlayer()
        mediaPlayer = player
        player.setOnCompletionListener(RingCompletionListener(scope))
        // Adding Dispatchers.Default to the scope's context moves the blocking prepare off the
        // caller's dispatcher.
        mediaPlayerRing(CoroutineScope(scope.coroutineContext + Dispatchers.Default), player, true)
        ringHandler.sendMessageDelayed(ringHandler.obtainMessage(MESSAGE_STOP), RING_TIME)
    }
}
