/*
 * Requests page index 3 by emitting it on pageIndexFlow, suspending until emit returns.
 */
package com.solmevia.clock.main

suspend fun MainViewModel.goToCountDown() {
    pageIndexFlow.emit(3)
}
