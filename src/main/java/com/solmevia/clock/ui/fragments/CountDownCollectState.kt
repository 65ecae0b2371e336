/*
 * Suspends while collecting the shared count-down flow, and hands each value to a mode-0 collector
 * for the fragment.
 */
package com.solmevia.clock.ui.fragments

import com.solmevia.clock.common.countdown.CountDownManager

internal suspend fun collectCountDownState(fragment: CountDownFragment) {
    CountDownManager.countDownFlow.collect(FragmentStateCollector(fragment, 0))
}
