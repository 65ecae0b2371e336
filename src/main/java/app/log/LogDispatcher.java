/*
 * Formats a log line, adds any throwable's stack trace to it, and hands the text to every
 * registered listener. A LogcatListener is added when the list is empty. The listeners live in a
 * CopyOnWriteArrayList, so iteration works on a snapshot.
 */
package app.log;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;
import util.AppContextHolder;

public final class LogDispatcher {
    public final CopyOnWriteArrayList listeners;

    public LogDispatcher() {
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * String.format runs only when args is non-empty, so a message containing '%' with no args is
     * passed on literally; "n=%d" with 5 becomes "n=5".
     */
    public final void println(int logId, int priority, String tag, Throwable throwable, String message, Object... args) {
        if (args.length != 0) {
            Object[] copyOf = Arrays.copyOf(args, args.length);
            message = String.format(message, Arrays.copyOf(copyOf, copyOf.length));
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        }
        synchronized (this) {
            ensureDefaultListener();
            // With both a throwable and a message, the trace follows the message on a new line;
            // with only a throwable, the trace becomes the whole message.
            if (throwable != null && message != null) {
                message = message + System.lineSeparator() + AppContextHolder.stackTraceToString(throwable);
            }
            if (throwable != null && message == null) {
                message = AppContextHolder.stackTraceToString(throwable);
            }
            // A null or empty result still reaches the listeners, as a fixed placeholder text.
            if (message == null || message.length() == 0) {
                message = "Empty/NULL log message";
            }
            for (LogcatListener logcatListener : (CopyOnWriteArrayList<LogcatListener>) this.listeners) {
                logcatListener.log(logId, priority, tag, message);
            }
        }
    }

    /**
     * Checks emptiness once without the lock and again under it, so concurrent callers add at most
     * one default listener; println already holds the same monitor, and Java monitors are
     * reentrant.
     */
    public final void ensureDefaultListener() {
        if (listeners.isEmpty()) {
            synchronized (this) {
                if (listeners.isEmpty()) {
                    listeners.add(new LogcatListener());
                }
            }
        }
    }
}
