/*
 * Reads alarm ringtones from the platform media store and the system alarm setting as RingingTone
 * entries. reloadRingTonesFromSystem queries internal audio flagged as alarms, converts the rows
 * through loadRingTonesFromCursor and refills one lazily created shared list in place.
 * loadRingingTones fills that list on first use and marks every entry disabled.
 * getCurrentAlarmRingtone resolves the alarm_alert setting on its own, without the cached list.
 */
package com.solmevia.clock.common.ring;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.android.app_base.BaseApplication;
import com.android.app_base.util.media.MediaUtils;
import com.android.app_base.util.media.RingtoneItem;
import com.solmevia.clock.ui.adapters.entities.RingingTone;

import java.util.ArrayList;
import java.util.List;

import app.clock.helpers.AlarmClockHelper;
import app.log.Logger;


public abstract class RingManager {

    public static final String[] RING_PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
    };

    public static final Lazy skyRingIndexMap$delegate;
    public static final Lazy androidRingIndexMap$delegate;
    public static final Lazy ringingTonesList$delegate;

    /**
     * Returns a tone with id -1 when the setting is unset or getAudio gives null for its URI;
     * otherwise the audio's id and title are used, and its type is copied only when it is "music".
     */
    public static final RingingTone getCurrentAlarmRingtone() {
        RingingTone ring;
        String strA = Settings.System.getString(BaseApplication.Companion.getContext().getContentResolver(), "alarm_alert");
        RingtoneItem audio = null;
        if (strA != null) {
            MediaUtils mediaUtilsA = MediaUtils.INSTANCE;
            Uri uriParse = Uri.parse(strA);
            audio = mediaUtilsA.getAudio(uriParse);
        }
        if (audio != null) {
            ring = new RingingTone(audio.getId(), audio.getTitle(), false);
            if (Intrinsics.areEqual(audio.getType(), "music")) {
                ring.type = "music";
            }
        } else {
            ring = new RingingTone(-1, "R15", false);
        }
        return ring;
    }

    /**
     * Reads the cursor from its current position to the end; rows whose _id column is missing or
     * negative are skipped but still logged, and a missing title column gives an empty title.
     */
    public static ArrayList loadRingTonesFromCursor(Cursor cursor) {
        StringBuilder sb = new StringBuilder();
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            String string = "";
            int index = cursor.getColumnIndex("_id");
            int i = index >= 0 ? cursor.getInt(index) : -1;
            int index2 = cursor.getColumnIndex("title");
            if (index2 >= 0) {
                string = cursor.getString(index2);
                Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(titleIndex)");
            }
            if (i >= 0) {
                list.add(new RingingTone(i, string, false));
            }
            sb.append(i);
            sb.append("=");
            sb.append(string);
            sb.append(",");
        }
        Logger.debug("RingManager", "loadRingTonesFromSystem:" + ((Object) sb));
        return list;
    }

    /**
     * Returns the single shared mutable list, so callers see every later clear and refill.
     */
    public static List<RingingTone> getRingingTones() {
        Object value = ringingTonesList$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ringingTonesList>(...)");
        return (List) value;
    }

    public static void reloadRingTonesFromSystem() {
        // The list is cleared only after the cursor has been read in full, so a failure while
        // reading keeps the previous entries; the cursor is closed on both paths.
        Cursor cursorQuery = BaseApplication.Companion.getContext().getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, RING_PROJECTION, "is_alarm=1", null, null);
        if (cursorQuery != null) {
            try {
                ArrayList listLoadRingTonesFromCursor = loadRingTonesFromCursor(cursorQuery);
                getRingingTones().clear();
                getRingingTones().addAll(listLoadRingTonesFromCursor);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    AlarmClockHelper.closeFinally(cursorQuery, th);
                }
            }
            AlarmClockHelper.closeFinally(cursorQuery, null);
        }
    }

    /**
     * The system is queried only while the cache is empty, and failures are logged and swallowed,
     * so the result may be empty. Every call resets enabled on the shared entries.
     */
    public static final List<RingingTone> loadRingingTones() {
        if (getRingingTones().isEmpty()) {
            try {
                reloadRingTonesFromSystem();
            } catch (Throwable th) {
                Logger.error("RingManager", "ringingTones error:" + th);
            }
        }
        List<RingingTone> ringingTones = getRingingTones();
        for (RingingTone ringingTone : ringingTones) {
            ringingTone.enabled = false;
        }
        return getRingingTones();
    }

    static {
        skyRingIndexMap$delegate = LazyKt.lazy(SkyRingIndexMap.INSTANCE);
        androidRingIndexMap$delegate = LazyKt.lazy(AndroidRingIndexMap.INSTANCE);
        ringingTonesList$delegate = LazyKt.lazy(RingingTonesList.INSTANCE);
    }
}
