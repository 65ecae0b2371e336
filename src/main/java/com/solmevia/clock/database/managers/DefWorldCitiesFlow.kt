package com.solmevia.clock.database.managers

import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.n_2

object DefWorldCitiesFlow : () -> n_2 {

    /**
     * Nothing is cached here, so each call returns a fresh call's result.
     */
    override operator fun invoke(): n_2 = d_2.a()
}
