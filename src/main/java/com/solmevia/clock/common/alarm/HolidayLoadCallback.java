/*
 * Receives the result of a holiday lookup and stores it in HolidayManager's shared list. On
 * success it clears the list, converts each Holiday into a NetworkHoliday whose date is a
 * yyyy-MM-dd string, and saves the list as Gson JSON together with the requested range. It then
 * reports true to the optional callback. Errors and empty results report false and leave the list
 * and the saved data untouched.
 */
package com.solmevia.clock.common.alarm;

import com.google.gson.Gson;
import com.solmevia.clock.common.model.NetworkHoliday;
import com.solmevia.mscore.holiday.Holiday;
import com.solmevia.mscore.holiday.HolidayCallback;
import app.log.Logger;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HolidayLoadCallback implements HolidayCallback {

    /**
     * Optional; each reporting path checks it for null before invoking it.
     */
    public final Function1<Boolean, Unit> callback;

    /**
     * The start and end of the requested range are passed on unchanged to saveHolidayData
     * alongside the JSON.
     */
    public final long rangeStart;

    public final long rangeEnd;

    public HolidayLoadCallback(Function1<Boolean, Unit> alarmCallback, long rangeStart, long rangeEnd) {
        this.callback = alarmCallback;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final void onError(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "exception");
        Logger.error("HolidayManager", "getHolidays error:" + exc);
        Function1<Boolean, Unit> alarmCallback = this.callback;
        if (alarmCallback != null) {
            alarmCallback.invoke(Boolean.FALSE);
        }
    }

    @Override
    public final void onSuccess(Map map) {
        Intrinsics.checkNotNullParameter(map, "holidays");
        Logger.debug("HolidayManager", "onSuccess:" + map);
        // An empty result counts as a failure, so the previously loaded holidays stay in place.
        if (map.isEmpty()) {
            Function1<Boolean, Unit> alarmCallback = this.callback;
            if (alarmCallback != null) {
                alarmCallback.invoke(Boolean.FALSE);
                return;
            }
            return;
        }
        // Clears the list once before the loop, so entries from every map key end up together in
        // one list that replaces the old one.
        HolidayManager.getHolidayList().clear();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Iterable value = (Iterable) entry.getValue();
            ArrayList arrayList = new ArrayList();
            for (Holiday holiday : (Iterable<Holiday>) value) {
                Date date = holiday.getDate();
                Intrinsics.checkNotNullParameter(date, "<this>");
                Locale locale = Locale.getDefault();
                // Produces the same yyyy-MM-dd key that AlarmRepeat uses for its lookups; the
                // default locale is read for each holiday.
                String format = new SimpleDateFormat("yyyy-MM-dd", locale).format(date);
                Intrinsics.checkNotNullExpressionValue(format, "dateFormatter.format(this)");
                NetworkHoliday networkHoliday = new NetworkHoliday(format, holiday.getHolidayName(), holiday.isInverseDay());
                arrayList.add(networkHoliday);
            }
            HolidayManager.getHolidayList().addAll(arrayList);
        }
        // The type token gives Gson the element type of the list, so the saved JSON can be read
        // back as NetworkHoliday objects.
        Type type = new HolidayManagerMsCoreSuccessType().getType();
        Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<Mutab…etworkHoliday>>() {}.type");
        String holidayJson = new Gson().toJson(HolidayManager.getHolidayList(), type);
        Intrinsics.checkNotNullExpressionValue(holidayJson, "holidayJson");
        HolidayManager.saveHolidayData(holidayJson, this.rangeStart, this.rangeEnd);
        Function1<Boolean, Unit> alarmCallback2 = this.callback;
        if (alarmCallback2 != null) {
            alarmCallback2.invoke(Boolean.TRUE);
        }
    }
}
