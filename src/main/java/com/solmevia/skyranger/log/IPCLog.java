/*
 * Logging facade that prefixes tags with SkyRanger. and joins extra key-value arguments into the
 * message. Each level method sends to app.log.Logger when that logger loaded at class
 * initialization and has not been switched off through setUseSkylog. Otherwise it falls back to
 * android.util.Log. Exceptions inside the Logger path are caught and printed rather than passed to
 * the caller.
 */
package com.solmevia.skyranger.log;

import android.util.Log;

import androidx.annotation.Keep;

import java.util.Arrays;

import app.log.LogDispatcher;
import app.log.Logger;

@Keep
public final class IPCLog {

  private static final String PRE_TAG = "SkyRanger.";

  /**
   * Runtime switch read by every level method; volatile so a change from one thread is seen by
   * logging calls on others.
   */
  private static volatile boolean isUseSkylog = true;

  @Keep
  public static void setUseSkylog(boolean useSkylog) {
    isUseSkylog = useSkylog;
  }

  private static boolean isSkylogValid;

  private static final String SKYLOG_CLASS_FULL_NAME = "com.solmevia.skylog.SkyLog";

  static {
    // Any Throwable here, including a NoClassDefFoundError when the logger is absent, leaves
    // isSkylogValid false, so every call uses android.util.Log.
    try {
      // Touching the logger checks that it is available at runtime.
      LogDispatcher dispatcher = Logger.dispatcher;

      isSkylogValid = true;
    } catch (Throwable throwable) {
      isSkylogValid = false;
    }
  }

  /**
   * Appends extra arguments as space-separated key:value pairs, printing null keys or values as
   * empty and an odd trailing element on its own; for example message "open" with {"id", 7, "x"}
   * gives "open id:7 x". A null message with a null array gives an empty string.
   */
  private static String buildLogMsg(String message, Object... obj) {

    if (message==null && obj==null) return "";
    StringBuilder msg = new StringBuilder(64);
    if (message!=null) {//把出错信息都加到msg里
      msg.append(message);
    }
    if (obj!=null) {//剩关键信息跟着出错信息后
      // Stopping below length - 1 keeps obj[i + 1] in range when the array length is odd.
      for (int i = 0; i < obj.length - 1; i += 2) {
        msg.append(" ");
        msg.append((obj[i] != null) ? obj[i] : "");
        msg.append(":");
        msg.append((obj[i + 1] != null) ? obj[i + 1] : "");
      }
      if (obj.length % 2 != 0) {
        msg.append(" ");
        msg.append(obj[obj.length - 1]);
      }
    }
    return msg.toString();
  }

  private static String buildLogTag(String tag) {
    return PRE_TAG + tag;
  }

  @Keep
  public static void e(String tag, String message, Object... obj) {
    if (!isSkylogValid || !isUseSkylog) {
      Log.e(buildLogTag(tag), buildLogMsg(message, obj));
      return;
    }
    try {
      // Unlike the other levels, the raw arguments are also handed to the Logger here.
      Logger.error(buildLogTag(tag), buildLogMsg(message, obj), obj);
    } catch (Exception exception) {
      exception.printStackTrace();
    }


  }

  @Keep
  public static void e(String tag, String message, Throwable throwable, Object... obj) {
    if (!isSkylogValid || !isUseSkylog) {
      Log.e(buildLogTag(tag), buildLogMsg(message, obj), throwable);
      return;
    }
    try {
      final String compatTag = buildLogTag(tag);
      final String compatMsg = buildLogMsg(message, obj);
      // Goes to the dispatcher directly at error level, so the throwable and a copy of the
      // arguments travel with the built message.
      Logger.dispatcher.println(Logger.stackOffset, Log.ERROR, compatTag, throwable, compatMsg,
          Arrays.copyOf(obj, obj.length));
    } catch (Throwable throwable1) {
      throwable1.printStackTrace();
    }
  }

  @Keep
  public static void i(String tag, String message, Object... obj) {
    if (!isSkylogValid || !isUseSkylog) {
      Log.i(buildLogTag(tag), buildLogMsg(message, obj));
      return;
    }
    try {
      final String compatTag = buildLogTag(tag);
      final String compatMsg = buildLogMsg(message, obj);
      Logger.info(compatTag, compatMsg);
    } catch (Exception exception) {
      exception.printStackTrace();
    }

  }

  @Keep
  public static void w(String tag, String message, Object... obj) {
    if (!isSkylogValid || !isUseSkylog) {
      Log.w(buildLogTag(tag), buildLogMsg(message, obj));
      return;
    }
    try {
      final String compatTag = buildLogTag(tag);
      final String compatMsg = buildLogMsg(message, obj);
      Logger.warn(compatTag, compatMsg);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  @Keep
  public static void d(String tag, String message, Object... obj) {
    if (!isSkylogValid || !isUseSkylog) {
      Log.d(buildLogTag(tag), buildLogMsg(message, obj));
      return;
    }
    try {
      final String compatTag = buildLogTag(tag);
      final String compatMsg = buildLogMsg(message, obj);
      Logger.debugObject(compatMsg, compatTag);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

}
