package com.solmevia.clock.main

suspend fun MainViewModel.goToAddCity() {
    // The index goes out first; stopWatchFlow emits only after this emit returns.
    worldTimeFlow.emit(1)
    stopWatchFlow.emit(true)
}
