package com.solmevia.clock.main

suspend fun MainViewModel.goToTable1() {
    // Fixed index 3; emit suspends, so callers need a coroutine.
    worldTimeFlow.emit(3)
}
