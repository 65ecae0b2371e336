/*
 * Static front end that routes every call to one shared LogDispatcher with a fixed priority. Going
 * by the method names, the priorities run verbose 2, debug 3, info 4, warn 5, error 6. The short
 * aliases d, i and e forward to debug, info and error. Every call passes the current value of the
 * static logId, which is 0 until something assigns it.
 */
package app.log;

import android.net.Uri;

import java.util.Arrays;

public abstract class Logger {
    public static final LogDispatcher dispatcher = new LogDispatcher();

    public static boolean enabled;

    static {
        Uri.parse("content://logconfig.example/log_write_config");
    }

    /**
     * Builds the text from value: null becomes "null", and a non-array value becomes its toString
     * result.
     */
    public static final void debugObject(String value, String tag) {
        Object object = value;
        String text;
        if (object == null) {
            text = "null";
        } else if (!object.getClass().isArray()) {
            text = object.toString();
        } else if (object instanceof boolean[]) {
            text = Arrays.toString((boolean[]) object);
        } else if (object instanceof byte[]) {
            text = Arrays.toString((byte[]) object);
        } else if (object instanceof char[]) {
            text = Arrays.toString((char[]) object);
        } else if (object instanceof short[]) {
            text = Arrays.toString((short[]) object);
        } else if (object instanceof int[]) {
            text = Arrays.toString((int[]) object);
        } else if (object instanceof long[]) {
            text = Arrays.toString((long[]) object);
        } else if (object instanceof float[]) {
            text = Arrays.toString((float[]) object);
        } else if (object instanceof double[]) {
            text = Arrays.toString((double[]) object);
        } else if (object instanceof Object[]) {
            text = Arrays.deepToString((Object[]) object);
        } else {
            text = "Couldn't find a correct type for the object";
        }
        // Passed with no args, so the dispatcher does not run String.format and any '%' in the
        // text is logged as it is.
        dispatcher.println(logId, 3, tag, null, text);
    }

    /**
     * args must not be null, because Arrays.copyOf would throw before anything is logged.
     */
    public static final void debug(String tag, String message, Object... args) {
        dispatcher.println(logId, 3, tag, null, message, Arrays.copyOf(args, args.length));
    }

    public static final void error(String tag, String message, Object... args) {
        dispatcher.println(logId, 6, tag, null, message, Arrays.copyOf(args, args.length));
    }

    /**
     * Passes a one-element args array holding null, so "error msg" does go through String.format.
     * It has no format specifiers, so the extra argument is ignored and the text stays "error
     * msg". The throwable's stack trace is then appended after a line separator.
     */
    public static final void errorThrowable(String tag, Throwable throwable) {
        dispatcher.println(logId, 6, tag, throwable, "error msg", new Object[]{null});
    }

    /**
     * Short alias for debug; i and e below forward the same way to info and error.
     */
    public static final void d(String tag, String message, Object... args) {
        debug(tag, message, args);
    }

    public static final void i(String tag, String message, Object... args) {
        info(tag, message, args);
    }

    public static final void e(String tag, String message, Object... args) {
        error(tag, message, args);
    }

    public static final void info(String tag, String message, Object... args) {
        dispatcher.println(logId, 4, tag, null, message, Arrays.copyOf(args, args.length));
    }

    public static final void verbose(String tag, String message, Object... args) {

        dispatcher.println(logId, 2, tag, null, message, Arrays.copyOf(args, args.length));
    }

    public static final void warn(String tag, String message, Object... args) {
        dispatcher.println(logId, 5, tag, null, message, Arrays.copyOf(args, args.length));
    }

    /**
     * Read by every logging method in this class on each call, so changing it affects all later
     * log lines.
     */
    public static int logId;

    /** The log id that IPCLog hands to the dispatcher with an error and its throwable. */
    public static int stackOffset;

}
