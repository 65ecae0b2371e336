/*
 * Drives three NumberPicker wheels (year, month, day) for picking a date between minCalendar and
 * maxCalendar, labelling months and days from string resources and giving a lunar leap month its
 * own month slot. Wheels are attached with setPicker and first filled by bindPickers with
 * Gregorian numbers. setTimeMillis, setMinMillis and setMaxMillis each call adjustCurrent and then
 * updatePickers(-1). That call converts the current, minimum and maximum Calendars to LunarDate
 * values and rebuilds the year, month and day wheels in that order. The month step writes the
 * resolved month and leap data back into the LunarDate it is given, and the day step then reads
 * that same object.
 */
package app.datepicker;

import android.content.Context;

import com.solmevia.clock.R;
import com.solmevia.skydesign.datepicker.picker.NumberPicker;

import java.util.Calendar;

import alarm.AlarmCallback;
import app.clock.helpers.AlarmClockHelper;
import core.AppContextHolder;
import lunar.LunarCalendarUtils;
import lunar.LunarDate;

public final class DatePickerWheels extends DatePickerBase {

    /**
     * Registered as the scroll listener on every bound wheel in bindPickers; a separate instance
     * from valueListener, both constructed with this object.
     */
    public final DatePickerChangeListener scrollListener = new DatePickerChangeListener(this);

    /**
     * Registered as the value-change listener on every bound wheel in bindPickers.
     */
    public final DatePickerChangeListener valueListener = new DatePickerChangeListener(this);

    /**
     * Month labels, index 0 being the first month; updateMonthPicker slices it by wheel value and
     * prefixes leapString for the leap slot. Null when no app context existed at construction.
     */
    public final String[] monthNames;

    /**
     * Day labels where index i names day i + 1; updateDayPicker copies the slice for the current
     * range, so it needs as many entries as the longest month shown. Null without an app context.
     */
    public final String[] dayNames;

    /**
     * Prefix placed before a month name to label the leap month; a literal fallback is used when
     * no app context exists.
     */
    public final String leapString;

    public NumberPicker yearPicker;

    public NumberPicker monthPicker;

    public NumberPicker dayPicker;

    public AlarmCallback onYearChangeListener;

    public AlarmCallback onMonthChangeListener;

    public DatePickerWheels() {
        final Context appContext = AppContextHolder.getContext();
        leapString = appContext == null ? "闰" : appContext.getString(R.string.sky_date_picker_leap_string);
        final Context monthsContext = AppContextHolder.getContext();
        monthNames = monthsContext == null ? null : monthsContext.getResources().getStringArray(R.array.sky_date_picker_months_array);
        final Context daysContext = AppContextHolder.getContext();
        dayNames = daysContext == null ? null : daysContext.getResources().getStringArray(R.array.sky_date_picker_days_of_month_array);
        init();
    }

    /**
     * Caps day at a month length read from LunarCalendarUtils.lunarInfo, indexed by year - 1900.
     * With isLunar false the length comes from the month's flag bit in that year's entry; with
     * isLunar true it comes from the low four bits of the next year's entry (year - 1899), and
     * only when the year has a leap month. A set flag means 30 days, a clear one 29; out-of-range
     * years, or lunar years without a leap month, give 0, so any positive day returns 0. Example:
     * day 31 in a 30-day month returns 30.
     */
    public static int clampDay(int year, int month, int day, boolean isLunar) {
        long[] info = LunarCalendarUtils.lunarInfo;
        int maxDay;
        if (!isLunar) {
            if (LunarCalendarUtils.isOutOfRange(year)) {
                maxDay = 0;
            } else {
                // one bit per month, starting at bit 16
                maxDay = ((65536 >> month) & info[year - 1900]) == 0 ? 29 : 30;
            }
        } else {
            if (LunarCalendarUtils.isOutOfRange(year) || LunarCalendarUtils.leapMonth(year) == 0) {
                maxDay = 0;
            } else {
                maxDay = (info[year - 1899] & 0xf) == 0 ? 29 : 30;
            }
        }
        return Math.min(day, maxDay);
    }

    @Override
    public final DatePickerBase setYearRange(int plusYear) {
        return this;
    }

    @Override
    public final DatePickerBase setLunarMode(boolean lunar) {
        return this;
    }

    @Override
    public final DatePickerBase setPicker(int pickerType, NumberPicker picker) {
        switch (pickerType) {
            case 0:
                yearPicker = picker;
                break;
            case 1:
                monthPicker = picker;
                break;
            case 2:
                dayPicker = picker;
                break;
        }
        return this;
    }

    @Override
    public final DatePickerBase bindPickers() {
        final NumberPicker ypicker = yearPicker;
        final DatePickerChangeListener slis = scrollListener;
        final DatePickerChangeListener vlis = valueListener;
        final Calendar end = maxCalendar;
        final Calendar begin = this.minCalendar;
        final Calendar currentDate = this.currentCalendar;
        if (ypicker != null) {
            ypicker.setDisplayedValues(null);
            ypicker.setValue(currentDate.get(Calendar.YEAR));
            ypicker.setMinValue(begin.get(Calendar.YEAR));
            ypicker.setMaxValue(end.get(Calendar.YEAR));
            ypicker.setOnValueChangedListener(vlis);
            ypicker.setOnScrollListener(slis);
        }
        final NumberPicker mpicker = monthPicker;
        if (mpicker != null) {
            final Context appContext = AppContextHolder.getContext();
            // The sample text has the form of a leap-month label, a prefix plus a month name, as
            // built in updateMonthPicker.
            mpicker.setSampleText(new StringBuilder()
                    .append(appContext == null ? "闰" : appContext.getString(R.string.sky_date_picker_leap_string))
                    .append(monthNames[0]).toString());
            mpicker.setDisplayedValues(null);
            mpicker.setValue(currentDate.get(Calendar.MONTH));
            mpicker.setMinValue(begin.get(Calendar.MONTH));
            mpicker.setMaxValue(end.get(Calendar.MONTH));
            mpicker.setOnValueChangedListener(vlis);
            mpicker.setOnScrollListener(slis);
        }
        final NumberPicker dpicker = dayPicker;
        if (dpicker != null) {
            dpicker.setDisplayedValues(null);
            dpicker.setValue(currentDate.get(Calendar.DAY_OF_MONTH));
            dpicker.setMinValue(begin.get(Calendar.DAY_OF_MONTH));
            dpicker.setMaxValue(end.get(Calendar.DAY_OF_MONTH));
            dpicker.setOnValueChangedListener(vlis);
            dpicker.setOnScrollListener(slis);
        }
        return this;
    }

    @Override
    public final void setTimeMillis(long millis) {
        super.setTimeMillis(millis);
        final NumberPicker mpicker = monthPicker;
        if (mpicker != null) {
            mpicker.cachedIndex = -1;
        }
        final NumberPicker ypicker = yearPicker;
        if (ypicker != null) {
            ypicker.cachedIndex = -1;
        }
        final NumberPicker dpicker = dayPicker;
        if (dpicker != null) {
            dpicker.cachedIndex = -1;
        }
        // The refresh follows adjustCurrent so the wheels are built from whatever it leaves in
        // currentCalendar; -1 takes the default branch of updatePickers, which redoes year, month
        // and day.
        adjustCurrent();
        updatePickers(-1);
    }

    @Override
    public final void setMinMillis(long millis) {
        super.setMinMillis(millis);
        adjustCurrent();
        updatePickers(-1);
    }

    @Override
    public final void setMaxMillis(long millis) {
        super.setMaxMillis(millis);
        adjustCurrent();
        updatePickers(-1);
    }

    /**
     * Uses the same type numbers as setPicker (0 year, 1 month, 2 day); unknown types and unbound
     * wheels are ignored.
     */
    public final void setPickerWrap(int pickerType, boolean wrap) {
        switch (pickerType) {
            case 0:
                final NumberPicker ypicker = yearPicker;
                if (ypicker != null) {
                    ypicker.setWrapSelectorWheel(wrap);
                }
                break;
            case 1:
                final NumberPicker mpicker = monthPicker;
                if (mpicker != null) {
                    mpicker.setWrapSelectorWheel(wrap);
                }
                break;
            case 2:
                final NumberPicker dpicker = dayPicker;
                if (dpicker != null) {
                    dpicker.setWrapSelectorWheel(wrap);
                }
                break;
        }
    }

    /**
     * Works out the selectable lunar day range and the selected day, then relabels the day wheel;
     * does nothing without a bound day wheel. When AlarmClockHelper.isSameEntry matches the two
     * bounds, the range is minDate.day..maxDate.day. When currentCalendar is outside the bounds it
     * snaps to the nearer bound day. When only the current month matches a bound, that side alone
     * is limited; otherwise the range is 1..currentDate.daysInMonth.
     */
    public final void updateDayPicker(LunarDate currentDate, LunarDate minDate, LunarDate maxDate) {
        final NumberPicker picker = this.dayPicker;
        if (picker == null) {
            return;
        }
        int tempMaxDay = currentDate.daysInMonth;
        int currentDay = currentDate.day;
        int minDay = 1;
        int maxDay = tempMaxDay;
        final Calendar begin = this.minCalendar;
        if (AlarmClockHelper.isSameEntry(maxDate, minDate)) {
            minDay = minDate.day;
            tempMaxDay = maxDate.day;
            // Example: bounds 5..20 with current day 25 select 20; current day 3 selects 5.
            currentDay = Math.min(tempMaxDay, Math.max(minDay, currentDay));
            maxDay = tempMaxDay;
        } else if (this.currentCalendar.before(begin)) {
            // Before the minimum: the range is the rest of the minimum's month and the selection
            // jumps to its first allowed day.
            minDay = currentDay = minDate.day;
            maxDay = minDate.daysInMonth;
        } else if (this.currentCalendar.after(maxCalendar)) {
            // After the maximum: the range is 1..maxDate.day and that last day is selected.
            maxDay = currentDay = maxDate.day;
        } else {
            if (AlarmClockHelper.isSameEntry(currentDate, minDate)) {
                minDay = minDate.day;
                tempMaxDay = minDate.daysInMonth;
                currentDay = Math.max(minDay, currentDay);
                maxDay = tempMaxDay;
            } else if (AlarmClockHelper.isSameEntry(currentDate, maxDate)) {
                maxDay = maxDate.day;
                currentDay = Math.min(maxDay, currentDay);
            }
        }
        // Labels are cleared before the new range is set so the previous array, sized for the old
        // range, is never paired with it.
        picker.setDisplayedValues(null);
        picker.setMinValue(minDay);
        picker.setMaxValue(maxDay);
        picker.setValue(currentDay);
        // Example: range 5..20 gives 16 labels copied from dayNames[4] through dayNames[19].
        final String[] days = new String[maxDay - minDay + 1];
        System.arraycopy(dayNames, minDay - 1, days, 0, days.length);
        picker.setDisplayedValues(days);
    }

    /**
     * Sets the month wheel's range, selection and labels for currentDate's lunar year, or for a
     * bound's year when currentCalendar lies outside the bounds. Range ends are 1-based slots: a
     * leap month L adds a slot right after month L, so months after L, and the leap L itself, move
     * up by one, and the wheel holds slot - 1. The chosen month, its leap flag and the year's leap
     * month are written back into currentDate.
     */
    public final void updateMonthPicker(LunarDate currentDate, LunarDate minDate, LunarDate maxDate) {
        final NumberPicker picker = this.monthPicker;
        if (picker == null) {
            return;
        }
        int leapMonth = currentDate.leapMonth;
        // 13 slots when the year has a leap month, otherwise 12; read only in the before-minimum
        // branch.
        int monthCount = 13;
        int maxMonth;
        if (leapMonth == 0) {
            maxMonth = 12;
        } else {
            maxMonth = 13;
        }
        // holds the current month until the branches below move it into currentMonth
        int minMonth = currentDate.month;
        boolean isLeapMonth = currentDate.isLeap;
        final Calendar begin = this.minCalendar;
        final Calendar current = this.currentCalendar;
        int currentMonth;
        int nextMonth;
        if (!current.before(begin)) {
            // After the maximum: slots run from 1 to maxDate's slot using maxDate's leap data, and
            // currentMonth takes maxDate's month number.
            if (current.after(maxCalendar)) {
                maxMonth = maxDate.month;
                isLeapMonth = maxDate.isLeap;
                leapMonth = maxDate.leapMonth;
                // Example: leap month 4 and maxDate month 6 give slots 1..7, since month 6 sits
                // after the leap slot.
                if (isLeapMonth || leapMonth != 0 && leapMonth < maxMonth) {
                    minMonth = 1;
                    currentMonth = maxMonth;
                    maxMonth++;
                } else {
                    currentMonth = maxMonth;
                    minMonth = 1;
                }
            } else if (AlarmClockHelper.isSameId(currentDate, maxDate) && AlarmClockHelper.isSameId(currentDate, minDate)) {
                int tempMinMonth = minDate.month;
                maxMonth = maxDate.month;
                // Example: leap month 4 with minDate in the leap month 4 moves the minimum to slot
                // 5.
                if (leapMonth != 0 && (tempMinMonth > leapMonth || leapMonth == tempMinMonth && minDate.isLeap)) {
                    tempMinMonth++;
                }
                if (leapMonth != 0 && (maxMonth > leapMonth || maxMonth == leapMonth && maxDate.isLeap)) {
                    maxMonth++;
                }
                currentMonth = minMonth;
                minMonth = tempMinMonth;
            } else if (AlarmClockHelper.isSameId(currentDate, maxDate)) {
                maxMonth = maxDate.month;
                if (leapMonth != 0 && leapMonth < maxMonth || leapMonth == maxMonth && maxDate.isLeap) {
                    maxMonth++;
                }
                currentMonth = minMonth;
                minMonth = 1;
            } else if (AlarmClockHelper.isSameId(currentDate, minDate)) {
                int minMonthNumberInMinimum = minDate.month;
                if (leapMonth != 0 && (minMonthNumberInMinimum > leapMonth || leapMonth == minMonthNumberInMinimum && minDate.isLeap)) {
                    nextMonth = minMonthNumberInMinimum + 1;
                    currentMonth = minMonth;
                    minMonth = nextMonth;
                } else {
                    currentMonth = minMonth;
                    minMonth = minMonthNumberInMinimum;
                }
            } else {
                // Neither bound matches: every slot of the year is selectable.
                currentMonth = minMonth;
                minMonth = 1;
            }
        } else {
            // Before the minimum: the range starts at minDate's slot and runs to the end of its
            // year, with leap data taken from minDate.
            minMonth = minDate.month;
            isLeapMonth = minDate.isLeap;
            leapMonth = minDate.leapMonth;
            if (leapMonth == 0) {
                monthCount = 12;
            }
            // True when the year has no leap month or the minimum month comes before the leap
            // slot, so its slot needs no shift.
            if (leapMonth == 0 || minMonth <= leapMonth && (leapMonth != minMonth || !isLeapMonth)) {
                maxMonth = monthCount;
                currentMonth = minMonth;
            } else {
                nextMonth = minMonth + 1;
                maxMonth = monthCount;
                currentMonth = minMonth;
                minMonth = nextMonth;
            }
        }
        picker.setDisplayedValues(null);
        // Zero-based: slot s becomes value s - 1, so a 13-slot year spans 0..12.
        picker.setMaxValue(maxMonth - 1);
        picker.setMinValue(minMonth - 1);
        picker.setValue(currentMonth - 1);
        currentDate.isLeap = isLeapMonth;
        int index = 0;
        // Only 0..12 is kept as a leap month; anything else is stored as 0, which turns off the
        // leap labelling below.
        if (leapMonth >= 0 && leapMonth <= 12) {
            currentDate.leapMonth = leapMonth;
        } else {
            currentDate.leapMonth = 0;
        }
        currentDate.month = currentMonth;
        final int yearLeapMonth = currentDate.leapMonth;
        int maxValue = picker.getMaxValue();
        int minValue = picker.getMinValue();
        int size = maxValue - minValue + 1;
        final String[] names = new String[size];
        final String[] monthNames = this.monthNames;
        // One label per wheel value, built from the wheel's actual minimum and maximum.
        if (yearLeapMonth != 0) {
            // months before the leap month, then the leap month, then the rest
            int nameIndex = minValue;
            for (; minValue < yearLeapMonth; minValue++) {
                if (index < size) {
                    names[index] = monthNames[nameIndex];
                    index++;
                    nameIndex++;
                }
            }
            // nameIndex equals the leap month only when the range reaches the leap slot; that slot
            // is then labelled leapString plus the name of the month it repeats. Example: leap
            // month 4 over values 0..12 gives months 1 to 4, then leap 4, then months 5 to 12.
            if (nameIndex == yearLeapMonth && index < size) {
                names[index] = leapString + monthNames[nameIndex - 1];
                index++;
            } else {
                // The range starts past the leap slot, so value v names month v, found at
                // monthNames[v - 1]. Example: leap month 4 and minimum value 6 start with
                // monthNames[5].
                nameIndex--;
            }
            while (index < size) {
                names[index] = monthNames[nameIndex];
                index++;
                nameIndex++;
            }
        } else {
            // Without a leap month, value v maps directly to monthNames[v].
            System.arraycopy(monthNames, minValue, names, 0, size);
        }

        int month = currentDate.month;
        // Recomputed from the written-back month because the earlier setValue used currentMonth -
        // 1 without the leap shift. Example: with leap month 4, a current leap month 4 gives value
        // 4, the leap slot, and a regular month 6 gives 6.
        int value = yearLeapMonth == 0 || month < yearLeapMonth || month == yearLeapMonth && !currentDate.isLeap ? month - 1 : month;
        picker.setValue(value);
        picker.setDisplayedValues(names);
    }

    /**
     * Converts the current, minimum and maximum Calendars to lunar dates (Calendar.MONTH is
     * zero-based, hence + 1) and refreshes one wheel or all. Layer 2 is the day wheel, 1 the month
     * wheel and 0 the year wheel; any other value, such as -1, refreshes all three. The switch
     * unboxes layer, so it must not be null.
     */
    public final void updatePickers(Integer layer) {
        final Calendar current = this.currentCalendar;
        final LunarDate currentDate = LunarCalendarUtils.solarToLunar(current.get(Calendar.YEAR), current.get(Calendar.MONTH) + 1, current.get(Calendar.DAY_OF_MONTH));
        final Calendar begin = this.minCalendar;
        final LunarDate minDate = LunarCalendarUtils.solarToLunar(begin.get(Calendar.YEAR), begin.get(Calendar.MONTH) + 1, begin.get(Calendar.DAY_OF_MONTH));
        final Calendar end = maxCalendar;
        final LunarDate maxDate = LunarCalendarUtils.solarToLunar(end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH));
        switch (layer) {
            case 2:
                updateDayPicker(currentDate, minDate, maxDate);
                break;
            case 1:
                updateMonthPicker(currentDate, minDate, maxDate);
                break;
            case 0:
                final NumberPicker ypicker = yearPicker;
                if (ypicker != null) {
                    // Year wheel values here are lunar years, whereas bindPickers set Gregorian
                    // ones.
                    ypicker.setMinValue(minDate.year);
                    yearPicker.setMaxValue(maxDate.year);
                    yearPicker.setValue(currentDate.year);
                }
                break;
            default:
                final NumberPicker picker = yearPicker;
                if (picker != null) {
                    picker.setMinValue(minDate.year);
                    yearPicker.setMaxValue(maxDate.year);
                    yearPicker.setValue(currentDate.year);
                }
                // Month before day: updateMonthPicker rewrites fields of currentDate, and
                // updateDayPicker then reads that same object.
                updateMonthPicker(currentDate, minDate, maxDate);
                updateDayPicker(currentDate, minDate, maxDate);
        }
    }
}
