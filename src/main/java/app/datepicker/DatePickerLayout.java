/*
 * Holds up to six wheels (year, month, day, hour, minute, AM/PM) that setPicker places by slot
 * number, and keeps them consistent with calendar, minDate and maxDate. configure() reads format
 * and is24Hour, so both setters belong before it. It sets each present wheel's range, value and
 * labels and gives every wheel the same two listeners. The static onPickerValueChanged writes one
 * wheel's value into calendar, clamping the day to the month length. It then calls updateRanges,
 * which narrows the month and day wheels in the boundary year or month of minDate/maxDate, and
 * reports the new millis through onDateChanged. setDate, setMinDate and setMaxDate all reach
 * updateRanges through refresh().
 */
package app.datepicker;

import android.view.View;

import com.solmevia.clock.common.view.wheelview.NumberPicker;
import com.solmevia.skydesign.datepicker.PickerFormats;

import app.clock.helpers.AlarmClockHelper;
import kotlin.jvm.internal.Intrinsics;
import app.picker.ValueFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Calendar;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class DatePickerLayout extends DatePickerBase {
    /**
     * Given to every wheel as its value-change listener in configure(); scrollListener below is
     * given to every wheel as its scroll listener.
     */
    public final DatePickerLayoutListener valueListener;
    public final DatePickerLayoutListener scrollListener;
    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;
    public NumberPicker amPmPicker;
    public boolean is24Hour;
    /**
     * 1 forces numeric month and Chinese AM/PM labels, 0 picks them only for a Chinese default
     * locale, and any other value uses month names and AM/PM.
     */
    public int format;
    public Function1<Long, Unit> onSelectionChanged;
    /**
     * Receives calendar.getTimeInMillis() after each change handled by onPickerValueChanged.
     */
    public Function1<Long, Unit> onDateChanged;

    public DatePickerLayout() {
        initialize();
        this.scrollListener = new DatePickerLayoutListener(this);
        this.valueListener = new DatePickerLayoutListener(this);
    }

    // Applies the changed picker's value to the calendar, then re-clamps the ranges and notifies.
    public static void onPickerValueChanged(DatePickerLayout this$0, NumberPicker view) {
        boolean areEqual = Intrinsics.areEqual(view, this$0.yearPicker);
        Calendar calendar = this$0.calendar;
        if (areEqual) {
            NumberPicker numberPicker = this$0.yearPicker;
            if (numberPicker != null) {
                int value = numberPicker.getValue();
                if (calendar.get(1) != value) {
                    // The day is clamped to the new year's month length before the year is set. If
                    // the calendar is on day 29 and getDaysInMonth reports 28, the day becomes 28
                    // first, so the lenient Calendar does not roll the date into the next month.
                    int daysInMonth = DatePickerBase.getDaysInMonth(value, calendar.get(2));
                    if (calendar.get(5) > daysInMonth) {
                        calendar.set(5, daysInMonth);
                    }
                    calendar.set(1, value);
                    // superRefresh skips updateRanges here because updateRanges runs once for
                    // every branch at the end.
                    this$0.superRefresh();
                }
            }
        } else if (Intrinsics.areEqual(view, this$0.monthPicker)) {
            NumberPicker numberPicker2 = this$0.monthPicker;
            if (numberPicker2 != null) {
                int value2 = numberPicker2.getValue();
                // The month wheel is 1-based and Calendar.MONTH is 0-based, hence the -1. For
                // example, moving from the 31st of January to wheel value 2 clamps the day to
                // February's length before the month changes.
                if (calendar.get(2) != value2 - 1) {
                    int daysInMonth2 = DatePickerBase.getDaysInMonth(calendar.get(1), value2 - 1);
                    if (calendar.get(5) > daysInMonth2) {
                        calendar.set(5, daysInMonth2);
                    }
                    calendar.set(2, value2 - 1);
                    this$0.superRefresh();
                }
            }
        } else if (Intrinsics.areEqual(view, this$0.dayPicker)) {
            NumberPicker numberPicker3 = this$0.dayPicker;
            if (numberPicker3 != null && calendar.get(5) != numberPicker3.getValue()) {
                calendar.set(5, numberPicker3.getValue());
            }
        } else if (Intrinsics.areEqual(view, this$0.hourPicker)) {
            NumberPicker numberPicker4 = this$0.hourPicker;
            if (numberPicker4 != null) {
                // In 24-hour mode the wheel writes HOUR_OF_DAY (0–23). Otherwise it writes HOUR
                // (0–11), and the AM/PM wheel supplies the half of the day.
                boolean z = this$0.is24Hour;
                if (z) {
                    if (calendar.get(11) != numberPicker4.getValue()) {
                        calendar.set(11, numberPicker4.getValue());
                    }
                } else if (!z && calendar.get(10) != numberPicker4.getValue()) {
                    calendar.set(10, numberPicker4.getValue());
                }
            }
        } else if (Intrinsics.areEqual(view, this$0.minutePicker)) {
            NumberPicker numberPicker5 = this$0.minutePicker;
            if (numberPicker5 != null && calendar.get(12) != numberPicker5.getValue()) {
                calendar.set(12, numberPicker5.getValue());
            }
        } else if (!Intrinsics.areEqual(view, null) && Intrinsics.areEqual(view, this$0.amPmPicker)) {
            View view2 = this$0.amPmPicker;
            // The AM/PM value is applied only while that wheel is VISIBLE (0), so a hidden wheel
            // cannot change Calendar.AM_PM.
            if (view2 != null && view2.getVisibility() == 0) {
                NumberPicker numberPicker6 = this$0.amPmPicker;
                if (numberPicker6 != null && calendar.get(9) != numberPicker6.getValue()) {
                    calendar.set(9, numberPicker6.getValue());
                }
            }
        }
        // Runs for every wheel, so the month and day ranges follow a changed year or month before
        // the callback fires.
        this$0.updateRanges();
        Function1<Long, Unit> alarmCallback = this$0.onDateChanged;
        if (alarmCallback != null) {
            alarmCallback.invoke(calendar.getTimeInMillis());
        }
    }

    @Override
    public final DatePickerBase configure() {
        NumberPicker numberPicker = this.yearPicker;
        DatePickerLayoutListener datePickerLayoutListener = this.scrollListener;
        DatePickerLayoutListener datePickerLayoutListener2 = this.valueListener;
        Calendar calendar = this.minDate;
        Calendar calendar2 = this.maxDate;
        Calendar calendar3 = this.calendar;
        // The year wheel spans minDate's year to maxDate's year and starts at the calendar's year.
        if (numberPicker != null) {
            numberPicker.setDisplayedValues(null);
            numberPicker.setMaxValue(calendar2.get(1));
            numberPicker.setMinValue(calendar.get(1));
            numberPicker.setValue(calendar3.get(1));
            numberPicker.setFocusable(true);
            numberPicker.setBorderFeedback(true);
            numberPicker.setFocusableInTouchMode(true);
            numberPicker.setDescendantFocusability(393216);
            numberPicker.setOnValueChangedListener(datePickerLayoutListener2);
            numberPicker.setOnScrollListener(datePickerLayoutListener);
        }
        NumberPicker numberPicker2 = this.monthPicker;
        // Default label formatter; the same variable is reused below to choose the AM/PM labels.
        ValueFormatter springAction = PickerFormats.TWO_DIGITS;
        if (numberPicker2 != null) {
            numberPicker2.setDisplayedValues(null);
            numberPicker2.setBorderFeedback(true);
            // The initial month range comes straight from the min and max months. updateRanges
            // widens it to 1–12 for years between the two limits.
            numberPicker2.setMaxValue(calendar2.get(2) + 1);
            numberPicker2.setMinValue(calendar.get(2) + 1);
            numberPicker2.setValue(calendar3.get(2) + 1);
            numberPicker2.setFocusable(true);
            numberPicker2.setFocusableInTouchMode(true);
            int i2 = this.format;
            // Format 1 always shows two-digit month numbers. Format 0 shows them only when the
            // default locale's language passes the "zh" check. Every other case shows month names.
            if (i2 == 1 || (i2 == 0 && StringsKt.equals(Locale.getDefault().getLanguage(), "zh", true))) {
                springAction = PickerFormats.TWO_DIGITS;
            } else {
                springAction = PickerFormats.MONTH_NAMES;
            }
            numberPicker2.setFormatter(springAction);
            numberPicker2.setDescendantFocusability(393216);
            numberPicker2.setOnValueChangedListener(datePickerLayoutListener2);
            numberPicker2.setOnScrollListener(datePickerLayoutListener);
        }
        NumberPicker numberPicker3 = this.dayPicker;
        if (numberPicker3 != null) {
            numberPicker3.setDisplayedValues(null);
            numberPicker3.setBorderFeedback(true);
            // The initial day range uses the min and max days of the month whatever the current
            // month is. updateRanges replaces it with the real bounds.
            numberPicker3.setMaxValue(calendar2.get(5));
            numberPicker3.setMinValue(calendar.get(5));
            numberPicker3.setValue(calendar3.get(5));
            numberPicker3.setFocusable(true);
            numberPicker3.setFocusableInTouchMode(true);
            numberPicker3.setFormatter(PickerFormats.TWO_DIGITS);
            numberPicker3.setDescendantFocusability(393216);
            numberPicker3.setOnValueChangedListener(datePickerLayoutListener2);
            numberPicker3.setOnScrollListener(datePickerLayoutListener);
        }
        NumberPicker numberPicker4 = this.hourPicker;
        if (numberPicker4 != null) {
            numberPicker4.setMinValue(0);
            if (this.is24Hour) {
                numberPicker4.setMaxValue(23);
                numberPicker4.setDisplayedValues(null);
            } else {
                // In 12-hour mode the wheel uses HOUR values 0–11.
                numberPicker4.setMaxValue(11);
                // In 12-hour mode the wheel spans 0–11 and shows the 12-hour dial as its labels.
                numberPicker4.setDisplayedValues(PickerFormats.HOURS_12);
            }
            // Reads HOUR_OF_DAY or HOUR so the value matches the range set just above.
            numberPicker4.setValue(this.is24Hour ? calendar3.get(11) : calendar3.get(10));
            numberPicker4.setBorderFeedback(true);
            numberPicker4.setFocusable(true);
            numberPicker4.setFocusableInTouchMode(true);
            numberPicker4.setDescendantFocusability(393216);
            numberPicker4.setOnValueChangedListener(datePickerLayoutListener2);
            numberPicker4.setOnScrollListener(datePickerLayoutListener);
        }
        NumberPicker numberPicker5 = this.minutePicker;
        if (numberPicker5 != null) {
            numberPicker5.setDisplayedValues(null);
            numberPicker5.setMaxValue(59);
            numberPicker5.setMinValue(0);
            numberPicker5.setFocusable(true);
            numberPicker5.setFocusableInTouchMode(true);
            numberPicker5.setBorderFeedback(true);
            numberPicker5.setValue(calendar3.get(12));
            numberPicker5.setFormatter(PickerFormats.TWO_DIGITS);
            numberPicker5.setDescendantFocusability(393216);
            numberPicker5.setOnValueChangedListener(datePickerLayoutListener2);
            numberPicker5.setOnScrollListener(datePickerLayoutListener);
        }
        NumberPicker numberPicker6 = this.amPmPicker;
        if (numberPicker6 != null) {
            numberPicker6.setDisplayedValues(null);
            numberPicker6.setBorderFeedback(true);
            numberPicker6.setFocusable(true);
            numberPicker6.setBorderFeedback(true);
            numberPicker6.setFocusableInTouchMode(true);
            numberPicker6.setValue(calendar3.get(9));
            int i3 = this.format;
            // Same format and locale test as for the month wheel, here choosing Chinese or
            // standard AM/PM labels.
            if (i3 == 1 || (i3 == 0 && StringsKt.equals(Locale.getDefault().getLanguage(), "zh", true))) {
                springAction = PickerFormats.AM_PM_CHINESE;
            } else {
                springAction = PickerFormats.AM_PM;
            }
            numberPicker6.setFormatter(springAction);
            // The range comes from the AM_PM fields (0 AM, 1 PM) of maxDate and minDate. If both
            // limits fall in the same half of the day, the wheel offers only that half.
            numberPicker6.setMaxValue(calendar2.get(9));
            numberPicker6.setMinValue(calendar.get(9));
            numberPicker6.setDescendantFocusability(393216);
            numberPicker6.setOnValueChangedListener(datePickerLayoutListener2);
            numberPicker6.setOnScrollListener(datePickerLayoutListener);
        }
        return this;
    }

    @Override
    public final void refresh() {
        super.refresh();
        updateRanges();
    }

    /**
     * Moves the calendar to the given time in milliseconds and pushes each field onto its wheel.
     */
    @Override
    public final void setDate(long millis) {
        super.setDate(millis);
        NumberPicker numberPicker = this.yearPicker;
        NumberPicker numberPicker2 = this.monthPicker;
        NumberPicker numberPicker3 = this.dayPicker;
        NumberPicker numberPicker4 = this.hourPicker;
        NumberPicker numberPicker5 = this.minutePicker;
        // refresh() runs before the values are pushed, so the month and day ranges match the new
        // date when the wheels are set.
        refresh();
        Calendar calendar = this.calendar;
        if (numberPicker != null) {
            numberPicker.setValue(calendar.get(1));
        }
        if (numberPicker2 != null) {
            numberPicker2.setValue(calendar.get(2) + 1);
        }
        if (numberPicker3 != null) {
            numberPicker3.setValue(calendar.get(5));
        }
        if (numberPicker4 != null) {
            numberPicker4.setValue(this.is24Hour ? calendar.get(11) : calendar.get(10));
        }
        if (numberPicker5 != null) {
            numberPicker5.setValue(calendar.get(12));
        }
        NumberPicker numberPicker6 = this.amPmPicker;
        if (numberPicker6 != null) {
            // In 24-hour mode the AM/PM wheel keeps whatever value it already shows.
            numberPicker6.setValue(this.is24Hour ? numberPicker6.getValue() : calendar.get(9));
        }
    }

    @Override
    public final void setMaxDate(long millis) {
        super.setMaxDate(millis);
        // Re-applies the ranges so the wheels respect the new upper limit; setMinDate does the
        // same for the lower limit.
        refresh();
    }

    @Override
    public final void setMinDate(long millis) {
        super.setMinDate(millis);
        refresh();
    }

    @Override
    public final DatePickerBase setFormat(int format) {
        // Read only in configure(), so a change after configure() does not relabel existing
        // wheels.
        this.format = format;
        return this;
    }

    @Override
    public final DatePickerBase setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
        return this;
    }

    @Override
    public final DatePickerBase setPicker(int slot, NumberPicker numberPicker) {
        // Slots: 0 year, 1 month, 2 day, 3 hour, 4 minute, 7 AM/PM. Any other slot is ignored, and
        // passing null clears that slot.
        if (slot != 0) {
            if (slot != 1) {
                if (slot != 2) {
                    if (slot != 3) {
                        if (slot != 4) {
                            if (slot == 7) {
                                this.amPmPicker = numberPicker;
                            }
                        } else {
                            this.minutePicker = numberPicker;
                        }
                    } else {
                        this.hourPicker = numberPicker;
                    }
                } else {
                    this.dayPicker = numberPicker;
                }
            } else {
                this.monthPicker = numberPicker;
            }
        } else {
            this.yearPicker = numberPicker;
        }
        return this;
    }

    /**
     * Uses the same slot numbers as setPicker. Unknown slots and empty slots do nothing.
     */
    public final void setWrapSelectorWheel(int slot, boolean wrap) {
        if (slot != 0) {
            if (slot != 1) {
                if (slot != 2) {
                    if (slot != 3) {
                        if (slot != 4) {
                            if (slot == 7) {
                                NumberPicker numberPicker = this.amPmPicker;
                                if (numberPicker != null) {
                                    numberPicker.setWrapSelectorWheel(wrap);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        NumberPicker numberPicker2 = this.minutePicker;
                        if (numberPicker2 != null) {
                            numberPicker2.setWrapSelectorWheel(wrap);
                            return;
                        }
                        return;
                    }
                    NumberPicker numberPicker3 = this.hourPicker;
                    if (numberPicker3 != null) {
                        numberPicker3.setWrapSelectorWheel(wrap);
                        return;
                    }
                    return;
                }
                NumberPicker numberPicker4 = this.dayPicker;
                if (numberPicker4 != null) {
                    numberPicker4.setWrapSelectorWheel(wrap);
                    return;
                }
                return;
            }
            NumberPicker numberPicker5 = this.monthPicker;
            if (numberPicker5 != null) {
                numberPicker5.setWrapSelectorWheel(wrap);
                return;
            }
            return;
        }
        NumberPicker numberPicker6 = this.yearPicker;
        if (numberPicker6 != null) {
            numberPicker6.setWrapSelectorWheel(wrap);
        }
    }

    public final void updateRanges() {
        NumberPicker numberPicker = this.yearPicker;
        Calendar calendar = this.minDate;
        if (numberPicker != null) {
            numberPicker.setMinValue(calendar.get(1));
        }
        Calendar calendar2 = this.maxDate;
        if (numberPicker != null) {
            numberPicker.setMaxValue(calendar2.get(1));
        }
        Calendar calendar3 = this.calendar;
        // Month bounds depend on whether the calendar's year is minDate's and/or maxDate's year.
        // For example, with min 2024-03-15 and max 2025-06-10, year 2024 gives 3–12, 2025 gives
        // 1–6, and any year in between gives 1–12. When both limits share the calendar's year,
        // both bounds apply.
        if (AlarmClockHelper.isSameYear(calendar3, calendar2) && AlarmClockHelper.isSameYear(calendar3, calendar)) {
            NumberPicker numberPicker2 = this.monthPicker;
            if (numberPicker2 != null) {
                numberPicker2.setMinValue(calendar.get(2) + 1);
                numberPicker2.setMaxValue(calendar2.get(2) + 1);
                // The wheel value is clamped into the new range, but the calendar itself is not
                // changed here.
                numberPicker2.setValue(Math.min(numberPicker2.getMaxValue(), Math.max(numberPicker2.getMinValue(), calendar3.get(2) + 1)));
            }
        } else if (AlarmClockHelper.isSameYear(calendar3, calendar)) {
            NumberPicker numberPicker3 = this.monthPicker;
            if (numberPicker3 != null) {
                numberPicker3.setMinValue(calendar.get(2) + 1);
                numberPicker3.setMaxValue(12);
                numberPicker3.setValue(Math.max(numberPicker3.getMinValue(), calendar3.get(2) + 1));
            }
        } else if (AlarmClockHelper.isSameYear(calendar3, calendar2)) {
            NumberPicker numberPicker4 = this.monthPicker;
            if (numberPicker4 != null) {
                numberPicker4.setMinValue(1);
                numberPicker4.setMaxValue(calendar2.get(2) + 1);
                numberPicker4.setValue(Math.min(numberPicker4.getMaxValue(), calendar3.get(2) + 1));
            }
        } else {
            NumberPicker numberPicker5 = this.monthPicker;
            if (numberPicker5 != null) {
                numberPicker5.setMinValue(1);
                numberPicker5.setMaxValue(12);
                numberPicker5.setValue(calendar3.get(2) + 1);
            }
        }
        // Day bounds follow the same four cases, keyed on year and month. The upper bound is the
        // month's length unless the calendar sits in maxDate's month. For example, with min the
        // 15th of its month, a calendar in that month allows 15 to month end.
        if (AlarmClockHelper.isSameYearAndMonth(calendar3, calendar2) && AlarmClockHelper.isSameYearAndMonth(calendar3, calendar)) {
            NumberPicker numberPicker6 = this.dayPicker;
            if (numberPicker6 != null) {
                numberPicker6.setMinValue(calendar.get(5));
                numberPicker6.setMaxValue(calendar2.get(5));
                numberPicker6.setValue(Math.min(numberPicker6.getMaxValue(), Math.max(numberPicker6.getMinValue(), calendar3.get(5))));
            }
        } else if (AlarmClockHelper.isSameYearAndMonth(calendar3, calendar)) {
            NumberPicker numberPicker7 = this.dayPicker;
            if (numberPicker7 != null) {
                numberPicker7.setMinValue(calendar.get(5));
                numberPicker7.setMaxValue(DatePickerBase.getDaysInMonth(calendar3.get(1), calendar3.get(2)));
                numberPicker7.setValue(Math.max(numberPicker7.getMinValue(), calendar3.get(5)));
            }
        } else if (AlarmClockHelper.isSameYearAndMonth(calendar3, calendar2)) {
            NumberPicker numberPicker8 = this.dayPicker;
            if (numberPicker8 != null) {
                numberPicker8.setMinValue(1);
                numberPicker8.setMaxValue(calendar2.get(5));
                numberPicker8.setValue(Math.min(numberPicker8.getMaxValue(), calendar3.get(5)));
            }
        } else {
            NumberPicker numberPicker9 = this.dayPicker;
            if (numberPicker9 != null) {
                numberPicker9.setMinValue(1);
                numberPicker9.setMaxValue(DatePickerBase.getDaysInMonth(calendar3.get(1), calendar3.get(2)));
                numberPicker9.setValue(calendar3.get(5));
            }
        }
    }

    // Runs only the base refresh, without this class's range update.
    private void superRefresh() {
        super.refresh();
    }
}
