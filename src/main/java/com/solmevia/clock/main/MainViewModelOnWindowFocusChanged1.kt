package com.solmevia.clock.main

suspend fun MainViewModel.onWindowFocusChanged1() {
    // Emits true on every call; no focus flag separates gaining from losing focus.
    alarmsFlow.emit(true)
}
