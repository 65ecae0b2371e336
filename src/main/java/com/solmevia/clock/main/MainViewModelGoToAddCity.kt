package com.solmevia.clock.main

suspend fun MainViewModel.goToAddCity() {
    // The index goes out first; openCityPanelFlow emits only after this emit returns.
    pageIndexFlow.emit(1)
    openCityPanelFlow.emit(true)
}
