package com.solmevia.clock.common.alarm;

import app.parcel.ArgChecks;
import com.google.gson.Gson;
import com.solmevia.clock.common.model.NetworkHoliday;
import com.solmevia.mscore.holiday.Holiday;
import com.solmevia.mscore.holiday.HolidayCallback;
import functions.AlarmCallback;
import app.log.Logger;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.m;

/**
 * Receives holiday data from the holiday service, rebuilds HolidayManager's shared list and
 * persists it together with the requested time range.
 */
public final class HolidayLoadCallback implements HolidayCallback {

    public final AlarmCallback callback;

    public final long rangeStart;

    public final long rangeEnd;

    public HolidayLoadCallback(AlarmCallback alarmCallback, long rangeStart, long rangeEnd) {
        this.callback = alarmCallback;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final void onError(Exception exc) {
        ArgChecks.checkNotNullParameter(exc, "exception");
        Logger.error("HolidayManager", "getHolidays error:" + exc);
        AlarmCallback alarmCallback = this.callback;
        if (alarmCallback != null) {
            alarmCallback.invoke(Boolean.FALSE);
        }
    }

    @Override
    public final void onSuccess(Map map) {
        ArgChecks.checkNotNullParameter(map, "holidays");
        Logger.debug("HolidayManager", "onSuccess:" + map);
        // An empty reply also reports false without clearing, so previously loaded days survive.
        if (map.isEmpty()) {
            AlarmCallback alarmCallback = this.callback;
            if (alarmCallback != null) {
                alarmCallback.invoke(Boolean.FALSE);
                return;
            }
            return;
        }
        // The list is cleared only on a non-empty reply. Days from every map entry are appended
        // into the one shared list.
        HolidayManager.getHolidayList().clear();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Iterable value = (Iterable) entry.getValue();
            ArrayList arrayList = new ArrayList(m.n1(value));
            for (Holiday holiday : (Iterable<Holiday>) value) {
                Date date = holiday.getDate();
                ArgChecks.checkNotNullParameter(date, "<this>");
                Locale locale = Locale.getDefault();
                // Same yyyy-MM-dd format, using the default locale, as the lookup key in
                // AlarmRepeat.nextTriggerTime.
                String format = new SimpleDateFormat("yyyy-MM-dd", locale).format(date);
                ArgChecks.checkNotNullExpressionValue(format, "dateFormatter.format(this)");
                NetworkHoliday networkHoliday = new NetworkHoliday(format, holiday.getHolidayName(), holiday.isInverseDay());
                arrayList.add(networkHoliday);
            }
            HolidayManager.getHolidayList().addAll(arrayList);
        }
        Type type = new HolidayManager$getHolidayDataFromMsCore$1$onSuccess$type$1().getType();
        ArgChecks.checkNotNullExpressionValue(type, "object : TypeToken<Mutab…etworkHoliday>>() {}.type");
        String holidayJson = new Gson().toJson(HolidayManager.getHolidayList(), type);
        ArgChecks.checkNotNullExpressionValue(holidayJson, "holidayJson");
        // The list is saved before the callback fires, so a true result means the data is already
        // stored.
        HolidayManager.saveHolidayData(holidayJson, this.rangeStart, this.rangeEnd);
        AlarmCallback alarmCallback2 = this.callback;
        if (alarmCallback2 != null) {
            alarmCallback2.invoke(Boolean.TRUE);
        }
    }
}
