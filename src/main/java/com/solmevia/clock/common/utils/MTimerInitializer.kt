/*
 * Creates a CountDownSecondTimer whose tick callback feeds the given CountDownTimer2.
 */
package com.solmevia.clock.common.utils

import com.solmevia.clock.ui.views.utils.CountDownSecondTimer

internal class MTimerInitializer(private val outer: CountDownTimer2) :
    () -> CountDownSecondTimer {
    override fun invoke(): CountDownSecondTimer {
        return CountDownSecondTimer(MTimerTickCallback(outer))
    }
}
