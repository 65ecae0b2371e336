package com.solmevia.clock.common.medias

import android.media.MediaPlayer
import android.os.VibratorManager
import com.android.app_base.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object MediaPlayerManager {
    private val vibratorManager by lazy {
        BaseApplication.context.getSystemService(VibratorManager::class.java)
    }

    /**
     * When prepared is false, playback waits for the prepared callback instead of starting now.
     */
    fun mediaPlayerRing(scope: CoroutineScope, player: MediaPlayer, prepared: Boolean) {
        player.run {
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

    /**
     * A null player does nothing; stop and release run inside scope, so they are skipped if scope
     * is already cancelled.
     */
    fun vibratorAndRingtoneStop(scope: CoroutineScope, player: MediaPlayer?) {
        player?.let {
            scope.launch {
                it.stop()
                it.release()
            }
        }
    }

    private fun playRingtone(player: MediaPlayer) {
        player.start()
    }

}
