package com.solmevia.clock.ui.views.utils

import app.log.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.util.Calendar

class WorldSecondTimer {

    private var intervalMs = 0L
    private var callback: (Long) -> Unit = {}

    private var running = false


    fun setInterval(interval: Long): WorldSecondTimer {
        intervalMs = interval
        return this
    }

    fun setCallback(callback: (Long) -> Unit): WorldSecondTimer {
        this.callback = callback
        return this
    }


    val secondFlow
        get() = flow {

            while (!running) {
                val c = Calendar.getInstance()
                emit(c.timeInMillis)
                // With intervalMs 1000 and a tick at 12.230 s, the delay is 770 ms, so the next
                // tick lands near 13.000 s.
                val milliSecond = c.get(Calendar.MILLISECOND).toLong()
                // Ticks arriving more than 50 ms past the second are logged as drift.
                if (milliSecond > 50) {
                    Logger.debug("WorldSecondTimer", "milliSecond:$milliSecond")
                }
                // subtract the current millisecond offset so ticks stay aligned to the interval boundary
                delay(intervalMs - milliSecond)

            }
        }.onEach {
            callback(it)
        }.onCompletion {
            // Once running is true, this and every later collection of secondFlow emit nothing.
            if (it == null) {
                running = true
                Logger.info("WorldSecondTimer", "SecondTimer onCompletion")
            }
        }


}
