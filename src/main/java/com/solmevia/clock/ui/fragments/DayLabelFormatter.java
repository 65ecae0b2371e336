/*
 * The two untyped fields are used in different ways depending on which interface method runs. As a
 * PickerFormatter, the first is a Calendar and the second a date pattern; as a swipe-menu
 * listener, the first is the AlarmFragment and the second a Context, and both listener methods
 * delete one alarm through the view model. An instance built for one role throws
 * ClassCastException if called in the other.
 */
package com.solmevia.clock.ui.fragments;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.swipemenu.OnItemFullOpenListener;
import app.swipemenu.OnMenuClickListener;
import picker.PickerFormatter;

import com.solmevia.clock.database.models.Alarm;
import com.solmevia.clock.ui.adapters.AlarmAdapter;
import com.solmevia.clock.viewmodels.AlarmViewModel;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DayLabelFormatter implements OnMenuClickListener, OnItemFullOpenListener, PickerFormatter {
    public final Object calendar;
    public final Object template;

    public DayLabelFormatter(Object calendar, Object template) {
        this.calendar = calendar;
        this.template = template;
    }

    @Override
    public String format(int value) {
        Calendar calendarTemp = (Calendar) calendar;
        String template = (String) this.template;
        Intrinsics.checkNotNullParameter(calendarTemp, "$calendarTemp");
        Intrinsics.checkNotNullParameter(template, "$template");
        // Field 6 is Calendar.DAY_OF_YEAR, and the passed-in calendar itself is changed, so each
        // call moves it. For example, value 32 gives February 1 of that calendar's year, which a
        // pattern such as MMM d formats as Feb 1 in an English locale.
        calendarTemp.set(6, value);
        // A new formatter is made on every call with the device's default locale, so the labels
        // follow the current language.
        SimpleDateFormat sdf = new SimpleDateFormat(template, Locale.getDefault());
        String format = sdf.format(new Date(calendarTemp.getTimeInMillis()));
        Intrinsics.checkNotNullExpressionValue(format, "sdf.format(Date(calendar.timeInMillis))");
        return format;
    }

    @Override
    public void onItemFullOpen(View view, int position, boolean isRightMenu) {
        Alarm[] alarms = new Alarm[1];
        AlarmFragment this$0 = (AlarmFragment) calendar;
        Context ctx = (Context) template;
        int i = AlarmFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        AlarmViewModel mViewModel = this$0.getMViewModel();
        AlarmAdapter alarmAdapter = this$0.alarmAdapter;
        // Throws if the fragment's adapter has not been set before a full swipe.
        Intrinsics.checkNotNull(alarmAdapter);
        // The row index from the swipe picks the alarm, which is passed to delAlarms in a
        // one-element array.
        alarms[0] = alarmAdapter.getAlarm(position);
        mViewModel.delAlarms(ctx, alarms);
    }

    @Override
    public void onMenuClick(int position, int direction, SkyTouchEffectImageView view,
                            boolean isRightMenu) {
        Alarm[] alarms = new Alarm[1];
        AlarmFragment this$0 = (AlarmFragment) calendar;
        Context ctx = (Context) template;
        int i = AlarmFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        AlarmViewModel mViewModel = this$0.getMViewModel();
        AlarmAdapter alarmAdapter = this$0.alarmAdapter;
        Intrinsics.checkNotNull(alarmAdapter);
        // The second argument, named direction here, is the one used as the adapter index to find
        // the alarm to delete.
        alarms[0] = alarmAdapter.getAlarm(direction);
        mViewModel.delAlarms(ctx, alarms);
    }
}
