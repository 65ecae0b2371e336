package com.solmevia.clock.main

suspend fun MainViewModel.goToSelectCity() {
    // Fixed index 1, as in goToAddCity but without the openCityPanelFlow emission.
    pageIndexFlow.emit(1)
}
