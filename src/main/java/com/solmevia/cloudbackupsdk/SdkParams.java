/*
 * Bundles the primary and secondary database handles that initSdk stores in SdkHolder for later
 * reads through awaitParams.
 */
package com.solmevia.cloudbackupsdk;

import backup.PrimaryDatabase;
import backup.SecondaryDatabase;

public final class SdkParams {
    public final PrimaryDatabase firstDatabase;
    public final SecondaryDatabase secondDatabase;

    public SdkParams(PrimaryDatabase firstDatabase, SecondaryDatabase secondDatabase) {
        this.firstDatabase = (PrimaryDatabase) firstDatabase;
        this.secondDatabase = (SecondaryDatabase) secondDatabase;
    }
}
