package com.solmevia.clock.business.transfer.worldclock;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.protobuf.h0_2;

import app.transfer.TransferHandler;

public final class WorldClockDataTransfer implements TransferHandler {
    /**
     * Same as the alarm handler, except that the import task is not given this handler.
     */
    @Override
    public final void beforeExport(Map data) {
        h0_2.n(new WorldClockTransferImpl$onGetData$1(data, null));
    }

    @Override
    public final void afterImport(Map data) {
        h0_2.n(new WorldClockTransferImpl$onSetData$1(data, null));
    }
}
