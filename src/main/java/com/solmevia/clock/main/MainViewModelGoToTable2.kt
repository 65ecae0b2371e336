package com.solmevia.clock.main

suspend fun MainViewModel.goToTable2() {
    // Fixed index 0, the same value goToTable6 emits before its null.
    worldTimeFlow.emit(0)
}
