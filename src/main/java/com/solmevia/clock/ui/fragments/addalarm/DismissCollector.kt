/*
 * Closes the screen by turning each event from the view model's eventFlow into back navigation.
 */
package com.solmevia.clock.ui.fragments.addalarm

internal suspend fun AddAlarmFragment.collectDismissEvents() {
    mViewModel.eventFlow().collect(object : kotlinx.coroutines.flow.FlowCollector<Unit> {
        override suspend fun emit(value: Unit): Unit { activity?.onBackPressed() }
    })
}
