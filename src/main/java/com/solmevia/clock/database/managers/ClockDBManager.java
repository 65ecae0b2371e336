package com.solmevia.clock.database.managers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ClockDBManager {

    /**
     * The codes are held as strings, so each one stays exactly as written.
     */
    public static final List defMelmeVikCodes = x5.e_2.v0(new String[]{"101010100", "201000399"});
    public static final a6.c_2 defWorldCitiesLazy = kotlin.a_2.c(ClockDBManager$Companion$loadDefWorldCitiesFlow$2.INSTANCE);

    static {
        new AtomicInteger(defMelmeVikCodes.size());
    }
}
