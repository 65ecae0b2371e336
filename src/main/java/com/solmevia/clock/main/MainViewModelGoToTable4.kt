package com.solmevia.clock.main

suspend fun MainViewModel.goToTable4() {
    // Fixed index 1, as in goToTable5 but without the stopWatchFlow emission.
    worldTimeFlow.emit(1)
}
