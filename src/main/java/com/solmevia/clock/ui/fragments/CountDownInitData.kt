package com.solmevia.clock.ui.fragments

import com.solmevia.clock.common.countdown.CountDownManager

/**
 * Must run inside a coroutine because emitting on the shared flow suspends.
 */
internal suspend fun countDownInitData() {
    // Reset the shared count-down flow to -1
    CountDownManager.countDownFlow.emit(-1)
}
