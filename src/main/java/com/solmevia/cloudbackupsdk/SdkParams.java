package com.solmevia.cloudbackupsdk;

import androidx.room.e0_2;

import backup.PrimaryDatabase;
import backup.SecondaryDatabase;

public final class SdkParams {
    public final PrimaryDatabase firstDatabase;
    public final SecondaryDatabase secondDatabase;

    /**
     * Each argument must really be a PrimaryDatabase or a SecondaryDatabase respectively, or the
     * cast throws ClassCastException.
     */
    public SdkParams(e0_2 firstDatabase, e0_2 secondDatabase) {
        this.firstDatabase = (PrimaryDatabase) firstDatabase;
        this.secondDatabase = (SecondaryDatabase) secondDatabase;
    }
}
