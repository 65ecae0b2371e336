/*
 * Passes the transfer data map unchanged to one static world clock helper before export and
 * another after import, keeping no state itself.
 */
package com.solmevia.clock.business.transfer.worldclock;

import java.util.Map;

import app.transfer.TransferHandler;

public final class WorldClockDataTransfer implements TransferHandler {
    @Override
    public final void beforeExport(Map data) {
        WorldClockGetDataKt.fillWorldClockDataBlocking(data);
    }

    @Override
    public final void afterImport(Map data) {
        WorldClockSetDataKt.applyWorldClockDataBlocking(data);
    }
}
