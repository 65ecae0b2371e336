/*
 * A long press on an alarm row starts edit mode with that row as the only selection. If the
 * adapter is already in edit mode it returns false, leaving the press unconsumed; otherwise it
 * resets the selection to the pressed alarm, turns edit mode on, passes the selection to
 * alarmToggleListener and returns true.
 */
package com.solmevia.clock.ui.fragments;

import android.view.View;

import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;
import app.swipemenu.OnItemLongClickListener;

import com.solmevia.clock.database.models.Alarm;
import com.solmevia.clock.ui.adapters.AlarmAdapter;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class AlarmLongClickListener implements OnItemLongClickListener {
    public final AlarmFragment fragment;

    public AlarmLongClickListener(AlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(View view, View view2, int position) {
        AlarmFragment alarmFragment = fragment;
        AlarmAdapter alarmAdapter = alarmFragment.alarmAdapter;
        if (alarmAdapter != null && alarmAdapter.editMode) {
            return false;
        }
        // The edit-mode check above is skipped when the adapter is null, so a null adapter fails
        // here with a NullPointerException.
        Intrinsics.checkNotNull(alarmAdapter);
        Alarm alarm = alarmAdapter.getAlarm(position);
        Logger.info("AlarmFragment", "item long click " + position + " " + alarm);
        AlarmAdapter alarmAdapter2 = alarmFragment.alarmAdapter;
        if (alarmAdapter2 != null) {
            // Clearing first means a long press never adds to an earlier selection; afterwards the
            // list holds just this alarm.
            List selectedAlarms = alarmAdapter2.getSelectedAlarms();
            if (selectedAlarms != null) {
                selectedAlarms.clear();
            }
        }
        AlarmAdapter alarmAdapter3 = alarmFragment.alarmAdapter;
        if (alarmAdapter3 != null) {
            List selectedAlarms2 = alarmAdapter3.getSelectedAlarms();
            if (selectedAlarms2 != null) {
                selectedAlarms2.add(alarm);
            }
        }
        alarmFragment.setEditMode(true);
        AlarmAdapter alarmAdapter4 = alarmFragment.alarmAdapter;
        if (alarmAdapter4 != null) {
            List selectedAlarms3 = alarmAdapter4.getSelectedAlarms();
            if (selectedAlarms3 != null) {
                AlarmAdapter alarmAdapter5 = alarmFragment.alarmAdapter;
                if (alarmAdapter5 != null) {
                    // The callback gets the adapter's own selection list, not a copy, holding the
                    // one selected alarm.
                    Function1 alarmCallback = alarmAdapter5.alarmToggleListener;
                    if (alarmCallback != null) {
                        alarmCallback.invoke(selectedAlarms3);
                    }
                }
            }
        }
        return true;
    }
}
