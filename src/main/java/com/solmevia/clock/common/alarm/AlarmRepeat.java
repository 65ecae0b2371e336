/*
 * Wraps an alarm's repeat bitmask, where bits 0 to 6 stand for Monday to Sunday, and turns it into
 * a trigger time and a readable summary. describeRepeat gives fixed wording for masks 0, 127 and
 * 31: no repeat, every day, and Monday to Friday. The mask 999 selects the holiday-aware path in
 * both methods. That path looks up HolidayManager's shared NetworkHoliday list by yyyy-MM-dd date
 * strings, which must match the format that HolidayLoadCallback stores. nextTriggerTime only
 * changes the time for mask 999; other masks get the given time back.
 */
package com.solmevia.clock.common.alarm;

import android.content.Context;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import com.solmevia.clock.R;
import com.solmevia.clock.common.model.NetworkHoliday;
import kotlin.Lazy;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class AlarmRepeat {

    // Calendar day-of-week values for bits 0 (Monday) to 6 (Sunday)
    public static final int[] WEEKDAY_CALENDAR_INDEX = {2, 3, 4, 5, 6, 7, 1};

    /**
     * Preset masks in a fixed order; the first four are the special values that describeRepeat
     * recognises.
     */
    public static final int[] PRESET_MASKS = {0, 127, 999, 31, 1000};

    /**
     * Bit d set means weekday WEEKDAY_CALENDAR_INDEX[d] is selected, unless the whole value equals
     * one of the special masks.
     */
    public int repeatMask;

    public AlarmRepeat(int repeatMask) {
        this.repeatMask = repeatMask;
    }

    /**
     * Works on a copy of the calendar, so the caller's instance is never moved. Each step tests
     * one day and either returns its time or recurses on the following day at the same clock time.
     */
    public final long nextTriggerTime(Calendar calendar) {
        if (this.repeatMask != 999) {
            return calendar.getTimeInMillis();
        }
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(calendar.getTimeInMillis());
        long time = calendar2.getTimeInMillis();
        Calendar.getInstance().setTimeInMillis(time);
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
        Lazy lazy = HolidayManager.holidayList$delegate;
        Intrinsics.checkNotNullExpressionValue(format, "key");
        // Loads the holiday list on demand when it is empty; a list that is still empty afterwards
        // makes every date count as unlisted.
        if (HolidayManager.getHolidayList().isEmpty()) {
            HolidayManager.initData();
        }
        // Takes the first entry whose date string equals the key; any later duplicates are
        // ignored.
        Iterator it = HolidayManager.getHolidayList().iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (TextUtils.equals(((NetworkHoliday) obj).getDate(), format)) {
                break;
            }
        }
        NetworkHoliday networkHoliday = (NetworkHoliday) obj;
        // 0: not listed, 1: listed holiday, 2: listed inverse day
        int dayType = networkHoliday != null && networkHoliday.isInverseDay() ? 2 : networkHoliday != null ? 1 : 0;
        // Listed inverse days are skipped, as are unlisted Saturdays and Sundays. Listed holidays
        // and unlisted weekdays are accepted. Each skip moves to the same time on the next day and
        // recurses, with no step limit.
        if (dayType == 2) {
            calendar2.add(Calendar.DAY_OF_YEAR, 1);
            return nextTriggerTime(calendar2);
        }
        // Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7: Monday (2) gives (7 % 7) + 1
        // = 1, Saturday (7) gives (12 % 7) + 1 = 6 and Sunday (1) gives (6 % 7) + 1 = 7. An
        // unlisted Saturday therefore recurses to Sunday and then returns Monday, while a listed
        // holiday that falls on a Saturday is returned as it is.
        int dayOfWeek = ((calendar.get(7) + 5) % 7) + 1;
        if ((dayOfWeek == 6 || dayOfWeek == 7) && dayType == 0) {
            calendar2.add(Calendar.DAY_OF_YEAR, 1);
            return nextTriggerTime(calendar2);
        }
        return calendar.getTimeInMillis();
    }

    public final String describeRepeat(Context context) {
        String string;
        String str;
        Intrinsics.checkNotNullParameter(context, "context");
        int mask = this.repeatMask;
        if (mask == 0) {
            return context.getText(R.string.never_repeat).toString();
        }
        if (mask == 127) {
            return context.getText(R.string.every_day).toString();
        }
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
        String[] shortWeekdays = dateFormatSymbols.getShortWeekdays();
        int currentMask = this.repeatMask;
        if (currentMask == 31) {
            // Indices 2 and 6 are Calendar.MONDAY and Calendar.FRIDAY in the short-weekday array,
            // so the range reads from Monday to Friday.
            String string2 = context.getString(R.string.works_day, shortWeekdays[2], shortWeekdays[6]);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(\n     …dar.FRIDAY]\n            )");
            return string2;
        }
        if (currentMask == 999) {
            // Adds the extra wording when HolidayManager reports that it is outside the holiday
            // range.
            return HolidayManager.isOutsideHolidayRange() ? context.getText(R.string.holiday_day).toString() + context.getText(R.string.holiday_day_ext).toString() : context.getText(R.string.holiday_day).toString();
        }
        ArrayList arrayList = new ArrayList();
        // Becomes 0 once a gap between selected days is found, otherwise holds the last selected day
        int lastIndex = -1;
        // Example: Monday, Wednesday and Thursday (bits 0, 2, 3) leave lastIndex at 0 and are
        // joined one by one, while Tuesday to Thursday (bits 1, 2, 3) end with lastIndex 3 and
        // take the range format.
        for (int day = 0; day < 7; day++) {
            if ((this.repeatMask & (1 << day)) != 0) {
                arrayList.add(shortWeekdays[AlarmRepeat.WEEKDAY_CALENDAR_INDEX[day]]);
                if (day - lastIndex != 1 && lastIndex >= 0) {
                    lastIndex = 0;
                } else {
                    lastIndex = day;
                }
            }
        }
        CharSequence text = context.getText(R.string.day_concat);
        Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.day_concat)");
        if (arrayList.size() == 1) {
            Object obj = arrayList.get(0);
            Intrinsics.checkNotNullExpressionValue(obj, "list[0]");
            return (String) obj;
        }
        // Two days are always joined one by one, even when they are adjacent; the range format is
        // used only for three or more days with no gap.
        if (lastIndex == 0 || arrayList.size() == 2) {
            StringBuilder sb2 = new StringBuilder();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                sb2.append((String) arrayList.get(i));
                if (i < arrayList.size() - 1) {
                    sb2.append(text);
                }
            }
            string = sb2.toString();
            str = "ret.toString()";
        } else {
            string = context.getString(R.string.works_day, CollectionsKt.first(arrayList), CollectionsKt.last(arrayList));
            str = "context.getString(\n     …list.last()\n            )";
        }
        Intrinsics.checkNotNullExpressionValue(string, str);
        return string;
    }
}
