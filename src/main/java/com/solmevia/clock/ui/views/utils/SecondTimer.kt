package com.solmevia.clock.ui.views.utils

import android.os.SystemClock
import app.log.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class SecondTimer {

    private var intervalMs = 0L
    private var callback: (Long) -> Unit = {}

    private var running = false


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
            // intervalMs, until running turns true.
            while (!running) {
                emit(SystemClock.elapsedRealtime())
                delay(intervalMs)
            }
        }.onEach {
            callback(it)
        }.onCompletion {
            // Only normal completion sets running; cancellation passes a non-null cause and leaves
            // later collections working.
            if (it == null) {
                running = true
                Logger.info("SecondTimer", "SecondTimer onCompletion")
            }
        }


}
