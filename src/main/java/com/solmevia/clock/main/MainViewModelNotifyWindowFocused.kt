/*
 * Emits true on windowFocusedFlow; nothing here ever emits false on it.
 */
package com.solmevia.clock.main

suspend fun MainViewModel.notifyWindowFocused() {
    windowFocusedFlow.emit(true)
}
