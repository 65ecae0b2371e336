/*
 * Handles each countdown tick against the last tick stored in outer.millisInFuture, and then
 * stores the new tick there.
 */
package com.solmevia.clock.common.utils

internal class MTimerTickCallback(private val outer: CountDownTimer2) : (Long) -> Unit {
    override fun invoke(tickCount: Long) {
        val lastTick = outer.millisInFuture
        // For example, with a last tick of 5000: a tick of 4500 gives 500 and is posted after 500
        // ms. A tick of 3000 gives -1000 and is handled at once, or finishes the countdown if it
        // is not above 0.
        val diff = 1000 + tickCount - lastTick
        // Ticks later than the last recorded one are ignored
        if (tickCount <= lastTick) {
            if (diff < 0) {
                if (tickCount < lastTick) {
                    if (tickCount > 0) {
                        CountDownTimer2.handleTick(tickCount, outer)
                    } else {
                        outer.onFinish?.invoke()
                    }
                }
            } else {
                outer.handler.postDelayed(
                    TimerTickRunnable(tickCount, outer),
                    diff,
                )
            }
            outer.millisInFuture = tickCount
        } else return
    }
}
