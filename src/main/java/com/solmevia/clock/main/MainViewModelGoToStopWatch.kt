/*
 * Requests page index 2 by emitting it on pageIndexFlow, suspending until emit returns.
 */
package com.solmevia.clock.main

suspend fun MainViewModel.goToStopWatch() {
    pageIndexFlow.emit(2)
}
