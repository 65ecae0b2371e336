/*
 * Wraps the app-wide app.log.Logger so that each instance writes under its own fixed tag, while
 * the per-call tag is merged into the message through AppContextHolder.concat. Shared instances
 * sit behind Kotlin lazies built in the static initializer, and only backupSdkLogger and
 * commonLogger can be reached from outside.
 */
package com.solmevia.cloud.common;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import util.AppContextHolder;

public final class Logger {
    /**
     * Fixed tag for every line this instance writes; the tag passed to each call ends up only
     * inside the concatenated message.
     */
    public final String tag;
    public static final Lazy<Logger> backupSdkLogger;
    public static final Lazy<Logger> commonLogger;

    static {
        // The lazies of the remaining loggers are created without being kept
        LazyKt.lazy(SyncServiceLoggerProvider.INSTANCE);
        LazyKt.lazy(SyncSdkLoggerProvider.INSTANCE);
        LazyKt.lazy(BackupServiceLoggerProvider.INSTANCE);
        backupSdkLogger = LazyKt.lazy(BackupSdkLoggerProvider.INSTANCE);
        commonLogger = LazyKt.lazy(CommonLoggerProvider.INSTANCE);
        LazyKt.lazy(AppLoggerProvider.INSTANCE);
    }

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Both methods write at error level; this one rejects a null per-call tag, while logMessage
     * passes a null tag on to concat unchecked.
     */
    public final void logTagged(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        app.log.Logger.error(this.tag, AppContextHolder.concat(tag, message), new Object[0]);
    }

    public final void logMessage(String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        app.log.Logger.error(this.tag, AppContextHolder.concat(tag, message), new Object[0]);
    }
}
