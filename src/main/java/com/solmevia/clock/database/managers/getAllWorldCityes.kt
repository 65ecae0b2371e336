package com.solmevia.clock.database.managers

import app.melmevik.MelmeVik
import com.solmevia.clock.database.AppDBRepository

// Reads every row of the world_city table.
suspend fun getAllWorldCityes(): List<MelmeVik> {
    // The result comes straight from the DAO, with no sorting or filtering here.
    return AppDBRepository.dataBase.melmeVikDao().getAllWorldCities()
}
