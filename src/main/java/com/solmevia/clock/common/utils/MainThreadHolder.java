/*
 * Shares one Handler bound to the main looper across the app.
 */
package com.solmevia.clock.common.utils;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHolder {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
