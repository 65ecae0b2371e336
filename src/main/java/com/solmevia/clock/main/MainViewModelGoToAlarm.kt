package com.solmevia.clock.main

suspend fun MainViewModel.goToAlarm() {
    // Fixed index 0, the same value goToAddAlarm emits before its null.
    pageIndexFlow.emit(0)
}
