package com.solmevia.clock.ui.views.utils

import app.log.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.util.Calendar

class WorldSecondTimer(var onTick: (Long) -> Unit = {}) {

    private var intervalMs = 1000L

    /**
     * True while no tick flow runs: before the first collection, when paused and once stopped.
     * The flow is cold, so no ticks happen until a caller collects tickFlow.
     */
    var isPaused = true


    fun setInterval(interval: Long): WorldSecondTimer {
        intervalMs = interval
        return this
    }

    fun setCallback(callback: (Long) -> Unit): WorldSecondTimer {
        this.onTick = callback
        return this
    }


    val tickFlow
        get() = flow {

            while (!isPaused) {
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
            onTick(it)
        }.onCompletion {
            // Once paused, this collection ends; a later resume collects tickFlow again.
            if (it == null) {
                isPaused = true
                Logger.info("WorldSecondTimer", "SecondTimer onCompletion")
            }
        }


}
