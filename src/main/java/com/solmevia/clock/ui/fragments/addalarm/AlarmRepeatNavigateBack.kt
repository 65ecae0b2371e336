/*
 * Signals back navigation by emitting true on the shared navigate-back flow.
 */
package com.solmevia.clock.ui.fragments.addalarm

import com.solmevia.clock.common.alarm.AlarmFragmentUtils

internal suspend fun AlarmRepeatFragment.requestNavigateBack() {
    AlarmFragmentUtils.navigateBackFlow.emit(true)
}
