package com.solmevia.clock.business.transfer.alarm;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.protobuf.h0_2;

import app.transfer.TransferHandler;

public final class AlarmDataTransfer implements TransferHandler {
    /**
     * Both hooks only wrap data in a task and pass it to h0_2.n. No work runs inline here.
     */
    @Override
    public final void beforeExport(Map data) {
        h0_2.n(new AlarmTransferImpl$onGetData$1(data, null));
    }

    /**
     * The import task also receives this handler.
     */
    @Override
    public final void afterImport(Map data) {
        h0_2.n(new AlarmTransferImpl$onSetData$1(data, this, null));
    }
}
