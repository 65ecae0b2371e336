package com.solmevia.clock.ui.fragments

import com.solmevia.clock.common.countdown.CountDownManager

/**
 * Holds no state, so one shared instance serves every caller.
 */
internal object CountDownInitViewAction : () -> Unit {
    override operator fun invoke() {
        // Mark the count-down as not started and stop it
        CountDownManager.status = -1

        CountDownManager.stopCountDown(false)
    }
}
