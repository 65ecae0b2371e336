/*
 * Feeds each rule from selectedRepeatRule into applyBackRepeat, and collectLatest cancels an
 * unfinished apply when a newer rule arrives.
 */
package com.solmevia.clock.ui.fragments.addalarm

import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AddAlarmFragment.collectBackRepeat() {
    AlarmFragmentUtils.selectedRepeatRule.collectLatest { applyBackRepeat(it) }
}
