package com.solmevia.clock.common.medias

import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger

class AlarmMediaPlayer : MediaPlayer() {

    /**
     * start() clears this flag, so the fade job is created at most once each time the flag is
     * set, however often start() is called.
     */
    @Volatile
    var needsLaunch = false

    @Volatile
    var playJob: Job? = null

    override fun start() {
        if (needsLaunch) {
            needsLaunch = false
            // Fade the volume in from silent to full, one step every 100 ms
            playJob = CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
                // Any setVolume failure ends the fade early and is only logged.
                kotlin.runCatching {
                    // Steps 0 to 60 give volumes 0/60 through 60/60, ending at exactly 1.0 after
                    // about six seconds.
                    repeat(61) {
                        val volume = it.div(60f) * 1f
                        setVolume(volume, volume)
                        delay(100L)
                    }
                }.onFailure {
                    Logger.debug(
                        "a",
                        "setVolume error:${it}"
                    )
                }
            }
        }
        super.start()
    }

    override fun stop() {
        // Playback stops first, and then the fade job is cancelled, but only if one was created.
        super.stop()
        playJob?.cancel()
    }
}
