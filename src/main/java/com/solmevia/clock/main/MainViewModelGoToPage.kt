/*
 * Forwards the caller's page index unchanged to pageIndexFlow; no range check happens here.
 */
package com.solmevia.clock.main

suspend fun MainViewModel.goToPage(pageIndex:Int) {

    pageIndexFlow.emit(pageIndex)
}
