/*
 * Passes a toggle of one alarm's compound button to the owning AlarmAdapter's alarmClickListener,
 * together with that alarm and the new checked state.
 */
package com.solmevia.clock.ui.adapters;

import android.widget.CompoundButton;

import com.solmevia.clock.database.models.Alarm;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmAdapter adapter;
    public final Alarm alarm;

    public AlarmCheckedListener(AlarmAdapter alarmAdapter, Alarm alarm) {
        this.adapter = alarmAdapter;
        this.alarm = alarm;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AlarmAdapter alarmAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(alarmAdapter, "this$0");
        Alarm alarm = this.alarm;
        Intrinsics.checkNotNullParameter(alarm, "$alarm");
        Function2 listener = alarmAdapter.alarmClickListener;
        // The listener is read when the toggle happens, so one set after binding still receives
        // it. If none is set, the toggle is dropped without any effect.
        if (listener != null) {
            listener.invoke(alarm, Boolean.valueOf(isChecked));
        }
    }
}
