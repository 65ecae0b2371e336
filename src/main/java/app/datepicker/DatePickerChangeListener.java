/*
 * Keeps the owner's calendar in step with its day, month and year wheels, and passes the month and
 * year moves through a lunar calendar. Scroll-state changes go straight to the owner's
 * onYearChangeListener. Each value change first updates owner.calendar, then the resulting time in
 * milliseconds goes to onMonthChangeListener. A day move shifts the solar date by the wheel delta.
 * A month or year move converts the current solar date to lunar and swaps one lunar field. It then
 * clamps the day, converts back to solar, refreshes the owner and rebuilds the dependent wheels.
 */
package app.datepicker;

import com.solmevia.skydesign.datepicker.picker.NumberPicker;

import callback.AlarmCallback;
import lunar.LunarCalendarUtils;
import lunar.LunarDate;
import picker.OnScrollListener;
import picker.OnValueChangeListener;

import java.util.Calendar;

public final class DatePickerChangeListener implements OnScrollListener, OnValueChangeListener {
    public final DatePickerWheels owner;

    public DatePickerChangeListener(DatePickerWheels datePickerWheels) {
        this.owner = datePickerWheels;
    }

    @Override
    public final void onScrollStateChanged(int i2) {
        AlarmCallback alarmCallback = this.owner.onYearChangeListener;
        if (alarmCallback != null) {
            // The raw scroll state from the wheel is forwarded unchanged.
            alarmCallback.invoke(i2);
        }
    }

    @Override
    public final void onValueChanged(NumberPicker numberPicker, int i2, int i3) {
        DatePickerWheels datePickerWheels = this.owner;
        NumberPicker numberPicker2 = datePickerWheels.dayPicker;
        Calendar calendar2 = datePickerWheels.calendar;
        if (numberPicker == numberPicker2) {
            // Adds the wheel delta as days (Calendar.DAY_OF_MONTH), so moving from 10 to 12 adds
            // 2. Calendar.add carries the change into the neighbouring month when it crosses a
            // month boundary.
            calendar2.add(5, i3 - i2);
        } else if (numberPicker == datePickerWheels.monthPicker) {
            LunarDate lunarDate = LunarCalendarUtils.toLunar(calendar2.get(1), calendar2.get(2) + 1, calendar2.get(5));
            int i11 = lunarDate.leapMonth;
            int i9 = i3 + 1;
            boolean z = false;
            // Map the wheel position to a lunar month, accounting for an inserted leap month.
            if (i11 != 0) {
                // With a leap month, the wheel has one extra slot right after that month. For
                // example, with leapMonth 4: wheel positions 0–3 give months 1–4, position 4 (i9
                // 5) gives leap month 4, and position 5 gives month 5.
                int i12 = i11 + 1;
                if (i9 == i12) {
                    i3 = i11;
                    z = true;
                } else if (i9 > i12) {
                    i3 = i9 - 1;
                } else {
                    i3 = i9;
                }
            } else {
                i3 = i9;
            }
            // The clamped day replaces lunarDate.day and is the day toSolar receives.
            int i13 = DatePickerWheels.clampDay(lunarDate.year, i3, lunarDate.day, z);
            lunarDate.day = i13;
            int[] solar = LunarCalendarUtils.toSolar(lunarDate.year, i3, i13, z);
            // When toSolar returns null, the calendar keeps its old date, but the refresh and
            // wheel rebuild still run.
            if (solar != null) {
                int i14 = solar[0];
                int i15 = solar[1];
                int i16 = solar[2];
                calendar2.set(1, i14);
                calendar2.set(2, i15 - 1);
                calendar2.set(5, i16);
            }
            datePickerWheels.refresh();
            datePickerWheels.updatePickers(2);
        } else if (numberPicker == datePickerWheels.yearPicker) {
            LunarDate lunarDate2 = LunarCalendarUtils.toLunar(calendar2.get(1), calendar2.get(2) + 1, calendar2.get(5));
            // The leap flag is kept only if the newly chosen year has its leap month on the
            // current lunar month.
            int i21 = LunarCalendarUtils.getLeapMonth(i3);
            boolean z2;
            if (lunarDate2.isLeapMonth && i21 == lunarDate2.month) {
                z2 = true;
            } else {
                z2 = false;
            }
            int i22 = lunarDate2.month;
            int[] solar2 = LunarCalendarUtils.toSolar(i3, i22, DatePickerWheels.clampDay(i3, i22, lunarDate2.day, z2), z2);
            if (solar2 != null) {
                int i24 = solar2[0];
                int i25 = solar2[1];
                int i26 = solar2[2];
                calendar2.set(1, i24);
                calendar2.set(2, i25 - 1);
                calendar2.set(5, i26);
            }
            datePickerWheels.refresh();
            datePickerWheels.updatePickers(1);
            datePickerWheels.updatePickers(2);
        }
        // Runs after every branch, even when the wheel matches none of the three.
        AlarmCallback alarmCallback = datePickerWheels.onMonthChangeListener;
        if (alarmCallback != null) {
            alarmCallback.invoke(calendar2.getTimeInMillis());
        }
    }
}
