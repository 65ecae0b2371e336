package app.log;

import android.util.Log;

/**
 * The dispatcher's default listener: writes each message to logcat while logging is enabled.
 */
public class LogcatListener {
    public void log(int logId, int priority, String tag, String message) {
        if (Logger.enabled) {
            Log.println(priority, tag, message);
        }
    }
}
