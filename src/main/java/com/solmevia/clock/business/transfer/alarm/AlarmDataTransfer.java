package com.solmevia.clock.business.transfer.alarm;

import java.util.Map;

import app.transfer.TransferHandler;

public final class AlarmDataTransfer implements TransferHandler {
    /**
     * Both hooks run their task to completion with runBlocking before returning.
     */
    @Override
    public final void beforeExport(Map data) {
        AlarmTransferImplOnGetDataKt.onGetDataBlocking(this, data);
    }

    /**
     * The import task also receives this handler.
     */
    @Override
    public final void afterImport(Map data) {
        AlarmTransferImplOnSetDataKt.onSetDataBlocking(this, data);
    }
}
