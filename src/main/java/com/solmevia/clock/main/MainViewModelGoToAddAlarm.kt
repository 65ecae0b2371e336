package com.solmevia.clock.main

suspend fun MainViewModel.goToAddAlarm() {
    pageIndexFlow.emit(0)
    // Emitted only after index 0, so openAlarmPanelFlow must accept null.
    openAlarmPanelFlow.emit(null)
}
