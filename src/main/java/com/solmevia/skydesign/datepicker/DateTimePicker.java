package com.solmevia.skydesign.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solmevia.clock.common.view.wheelview.NumberPicker;

import app.datepicker.DatePickerLayout;
import app.picker.ValueChangeListener;

/**
 * A row of wheels for a date and time, driven by a DatePickerLayout. setDisplayType picks the
 * wheels and their order by slot (0 year, 1 month, 2 day, 3 hour, 4 minute, 7 AM/PM); the AM/PM
 * wheel shows only in 12-hour format.
 */
public class DateTimePicker extends LinearLayout {
    public final DatePickerLayout controller = new DatePickerLayout();
    private int[] displayType = new int[0];
    private boolean wrapSelectorWheel = true;

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        controller.setIs24Hour(true);
    }

    public void setDisplayType(int[] types) {
        removeAllViews();
        for (int slot : displayType) {
            controller.setPicker(slot, null);
        }
        displayType = types;
        for (int slot : types) {
            NumberPicker picker = new NumberPicker(getContext());
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            controller.setPicker(slot, picker);
        }
        applyFormat();
    }

    public boolean is12HourFormat() {
        return !controller.is24Hour;
    }

    public void set12HourFormat(boolean twelveHour) {
        controller.setIs24Hour(!twelveHour);
        applyFormat();
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
        for (int slot : displayType) {
            controller.setWrapSelectorWheel(slot, wrap);
        }
    }

    /** Shows the given time on the wheels. */
    public void setDefaultMillisecond(long millis) {
        controller.setDate(millis);
    }

    /** The selected date and time in epoch milliseconds. */
    public long getMillisecond() {
        return controller.calendar.getTimeInMillis();
    }

    /** Told after each wheel change, once the selected time has followed it. */
    public void setOnScollerChangedListener(ValueChangeListener listener) {
        controller.scrollListener.changedListener = listener;
    }

    private void applyFormat() {
        controller.configure();
        if (controller.amPmPicker != null) {
            controller.amPmPicker.setVisibility(controller.is24Hour ? View.GONE : View.VISIBLE);
        }
        setWrapSelectorWheel(wrapSelectorWheel);
    }
}
