/*
 * Reports one repeat-day checkbox toggle to its AlarmRepeatAdapter's onCheckedChange callback,
 * passing the day index and the new state.
 */
package com.solmevia.clock.ui.adapters;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RepeatCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmRepeatAdapter adapter;
    public final int day;

    public RepeatCheckedListener(AlarmRepeatAdapter alarmRepeatAdapter, int day) {
        this.adapter = alarmRepeatAdapter;
        this.day = day;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AlarmRepeatAdapter alarmRepeatAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(alarmRepeatAdapter, "this$0");
        Function2 listener = alarmRepeatAdapter.onCheckedChange;
        // The callback is read at toggle time, and a missing one makes the toggle a no-op. day is
        // the row position captured at bind, so a toggle on row 3 sends (3, true) or (3, false).
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.day), Boolean.valueOf(isChecked));
        }
    }
}
