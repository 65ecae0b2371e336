package com.solmevia.skydesign.datepicker;

import java.text.DateFormatSymbols;
import java.util.Locale;

import app.picker.TwoDigitFormatter;
import app.picker.ValueFormatter;

/**
 * The date-time picker's wheel labels: the 12-hour dial, two-digit numbers, AM/PM in Chinese or
 * in the default locale, and short month names (the month wheel holds 1 to 12).
 */
public final class PickerFormats {
    public static final String[] HOURS_12 = {"12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
    public static final ValueFormatter TWO_DIGITS = new TwoDigitFormatter(0);
    public static final ValueFormatter AM_PM_CHINESE = value -> new DateFormatSymbols(Locale.CHINESE).getAmPmStrings()[value];
    public static final ValueFormatter AM_PM = value -> DateFormatSymbols.getInstance().getAmPmStrings()[value];
    public static final ValueFormatter MONTH_NAMES = value -> DateFormatSymbols.getInstance().getShortMonths()[value - 1];

    private PickerFormats() {
    }
}
