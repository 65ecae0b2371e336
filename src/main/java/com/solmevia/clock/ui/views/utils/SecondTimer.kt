package com.solmevia.clock.ui.views.utils

import android.os.SystemClock
import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Ticks every 10 ms, finer than the 1000 ms timers.
 */
class SecondTimer(private var callback: (Long) -> Unit = {}) {

    private var intervalMs = 10L

    /**
     * True while no ticks run: before start() and after a stop.
     */
    var stopped = true


    fun setInterval(interval: Long): SecondTimer {
        intervalMs = interval
        return this
    }

    fun setCallback(callback: (Long) -> Unit): SecondTimer {
        this.callback = callback
        return this
    }


    val secondFlow
        get() = flow {
            // Each read of secondFlow builds a new cold flow that emits at once and then every
            // intervalMs, until stopped turns true.
            while (!stopped) {
                emit(SystemClock.elapsedRealtime())
                delay(intervalMs)
            }
        }.onEach {
            callback(it)
        }.onCompletion {
            // Only normal completion sets stopped; cancellation passes a non-null cause and leaves
            // later collections working.
            if (it == null) {
                stopped = true
                Logger.info("SecondTimer", "SecondTimer onCompletion")
            }
        }

    fun start() {
        // Here stopped being true means not yet started; flipping it first means a second start
        // call launches nothing.
        if (stopped) {
            stopped = false
            // Collecting secondFlow in a new scope on the main dispatcher is what starts the
            // ticks; building the flow alone does nothing.
            secondFlow.launchIn(CoroutineScope(Dispatchers.Main))
        }
    }
}
