package com.solmevia.clock.common.medias

import android.media.MediaPlayer
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger

class AlarmMediaPlayer : MediaPlayer() {

    @OptIn(DelicateCoroutinesApi::class)
    override fun start() {
        super.start()
        // Fade the volume in from silent to full, one step every 100 ms
        GlobalScope.launch {
            // Any setVolume failure ends the fade early and is only logged.
            kotlin.runCatching {
                // Steps 0 to 60 give volumes 0/60 through 60/60, ending at exactly 1.0 after about
                // six seconds.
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
}
