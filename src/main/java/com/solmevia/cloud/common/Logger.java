package com.solmevia.cloud.common;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import logging.LogUtils;

import util.AppContextHolder;

/**
 * Only the two loggers kept in fields can ever be read. The four lazies built without a field are
 * unreachable, so their initializers never run.
 */
public final class Logger {
    public final String tag;
    public static final Lazy backupSdkLogger;
    public static final Lazy commonLogger;

    static {
        // The lazies of the remaining loggers are created without being kept
        LazyKt.lazy(Logger$Companion$SyncService$2.INSTANCE);
        LazyKt.lazy(Logger$Companion$SyncSdk$2.INSTANCE);
        LazyKt.lazy(Logger$Companion$BackupService$2.INSTANCE);
        backupSdkLogger = LazyKt.lazy(Logger$Companion$BackupSdk$2.INSTANCE);
        commonLogger = LazyKt.lazy(Logger$Companion$Common$2.INSTANCE);
        LazyKt.lazy(Logger$Companion$App$2.INSTANCE);
    }

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Rejects a null tag or message. Logs at error level under this instance's tag, and the
     * argument tag goes to AppContextHolder.concat with the message.
     */
    public final void logTagged(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        LogUtils.error(this.tag, AppContextHolder.concat(tag, message), new Object[0]);
    }

    /**
     * Same output as logTagged, but only message is null-checked here.
     */
    public final void logMessage(String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        LogUtils.error(this.tag, AppContextHolder.concat(tag, message), new Object[0]);
    }
}
