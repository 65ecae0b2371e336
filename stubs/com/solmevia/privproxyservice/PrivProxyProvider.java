/*
 * Dispatches each "skyranger" call on the service and method pair: a call with another method
 * name, with no extras, or with an unmatched pair gets null; the others get a Bundle, which holds
 * only a "result" flag for a settings write and is empty otherwise. Wake locks are kept in a list
 * that releaseWakeLock empties, releasing every lock still held, whatever its tag.
 */
package com.solmevia.privproxyservice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone vendor's privileged proxy service, another app that answers
 * content://com.solmevia.privproxyservice.SKY_RANGER_IPC_CALL, method "skyranger", with the extras
 * serviceName, methodName and params. It does the work itself: wake locks through PowerManager,
 * the one power-off alarm time kept here (no device powers on by it), settings written through
 * Settings. Registered with Robolectric by the tests and the start.
 */
public final class PrivProxyProvider extends ContentProvider {
    public static final String AUTHORITY = "com.solmevia.privproxyservice.SKY_RANGER_IPC_CALL";

    private final List<PowerManager.WakeLock> wakeLocks = new ArrayList<>();
    /** The programmed power-off alarm time (epoch ms), 0 when none is set. */
    public long powerOffTime;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"skyranger".equals(method) || extras == null) {
            return null;
        }
        String service = extras.getString("serviceName");
        String name = extras.getString("methodName");
        Bundle params = extras.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        Context context = getContext();
        Bundle reply = new Bundle();
        if ("/solmevia/powerManager".equals(service) && "newWakeLockByTime".equals(name)) {
            PowerManager pm = context.getSystemService(PowerManager.class);
            PowerManager.WakeLock lock = pm.newWakeLock(params.getInt("type", PowerManager.PARTIAL_WAKE_LOCK), params.getString("tag", "privproxy"));
            lock.acquire(params.getLong("timeOut"));
            synchronized (wakeLocks) {
                wakeLocks.add(lock);
            }
        } else if ("/solmevia/powerManager".equals(service) && "releaseWakeLock".equals(name)) {
            synchronized (wakeLocks) {
                for (PowerManager.WakeLock lock : wakeLocks) {
                    if (lock.isHeld()) {
                        lock.release();
                    }
                }
                wakeLocks.clear();
            }
        } else if ("/solmevia/timemanager".equals(service) && "setPowerOffAlarm".equals(name)) {
            powerOffTime = params.getLong("TIME");
        } else if ("/solmevia/timemanager".equals(service) && "cancelPowerOffAlarm".equals(name)) {
            // The device keeps one power-off alarm: cancelling clears it.
            powerOffTime = 0;
        } else if ("/solmevia/settings".equals(service) && "writeSettingsString".equals(name)) {
            String type = params.getString("settings_type");
            String key = params.getString("key");
            String value = params.getString("value");
            boolean written;
            if ("Secure".equals(type)) {
                written = Settings.Secure.putString(context.getContentResolver(), key, value);
            } else if ("Global".equals(type)) {
                written = Settings.Global.putString(context.getContentResolver(), key, value);
            } else {
                written = Settings.System.putString(context.getContentResolver(), key, value);
            }
            reply.putBoolean("result", written);
        } else {
            return null;
        }
        return reply;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
