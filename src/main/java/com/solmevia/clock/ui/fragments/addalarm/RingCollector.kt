/*
 * Feeds each tone from selectedRingtone into applyBackRing, and collectLatest cancels an
 * unfinished apply when a newer tone arrives.
 */
package com.solmevia.clock.ui.fragments.addalarm

import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AddAlarmFragment.collectBackRing() {
    AlarmFragmentUtils.selectedRingtone.collectLatest { applyBackRing(it) }
}
