/*
 * Handles dialog confirm buttons for three screens, with the choice picking which owner object is
 * cast and what is done. Choice 0 deletes the world clock pending on WorldClockEditActivity.
 * Choice 1 deletes the alarms selected in AlarmFragment and resets its selection UI. Any other
 * choice commits the label typed in AddAlarmFragment. The owner passed at construction must be of
 * the type its choice expects, or the cast throws ClassCastException.
 */
package com.solmevia.clock.ui.activities;

import android.content.Context;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import app.melmevik.WorldClock;

import com.solmevia.clock.R;
import com.solmevia.clock.database.models.Alarm;
import com.solmevia.clock.ui.adapters.AlarmAdapter;
import com.solmevia.clock.ui.fragments.AlarmFragment;
import com.solmevia.clock.ui.fragments.addalarm.AddAlarmFragment;
import com.solmevia.clock.viewmodels.AlarmViewModel;

import java.util.Arrays;
import java.util.List;


public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int choice;
    public final Object owner;

    public /* synthetic */ DialogActionListener(int i, Object obj) {
        this.choice = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.choice) {
            case 0: {
                WorldClockEditActivity worldClockEditActivity = (WorldClockEditActivity) this.owner;
                Intrinsics.checkNotNullParameter(worldClockEditActivity, "this$0");
                WorldClock worldClock = worldClockEditActivity.getPendingItem();
                // When there is no pending clock, the press does nothing.
                if (worldClock != null) {
                    worldClockEditActivity.deleteClock();
                    worldClockEditActivity.getMViewModel().delWorldClock(worldClock);
                    return;
                }
                return;
            }
            case 1: {
                AlarmFragment alarmFragment = (AlarmFragment) this.owner;
                int classInit = AlarmFragment.defaultValue;
                Intrinsics.checkNotNullParameter(alarmFragment, "this$0");
                AlarmAdapter alarmAdapter = alarmFragment.alarmAdapter;
                List selectedAlarms = alarmAdapter != null ? alarmAdapter.getSelectedAlarms() : null;
                if (selectedAlarms != null) {
                    AlarmViewModel mViewModel = alarmFragment.getMViewModel();
                    Context applicationContext = alarmFragment.getMActivity().getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "mActivity.applicationContext");
                    // The selection is copied to an array before it is cleared below, so the
                    // deletion still gets the selected alarms even though the list is emptied
                    // right after.
                    Alarm[] alarms = (Alarm[]) selectedAlarms.toArray(new Alarm[0]);
                    mViewModel.delAlarms(applicationContext, (Alarm[]) Arrays.copyOf(alarms, alarms.length));
                }
                // After the deletion, the selection is emptied, the title goes back to the select
                // prompt and the delete button is disabled, whether or not any alarms were
                // selected.
                AlarmAdapter currentAdapter = alarmFragment.alarmAdapter;
                if (currentAdapter != null) {
                    List currentSelection = currentAdapter.getSelectedAlarms();
                    if (currentSelection != null) {
                        currentSelection.clear();
                    }
                }
                alarmFragment.getMDatabind().titleBar.setTitleText(R.string.select_alarm);
                alarmFragment.getDelBtn().setEnabledState(false);
                return;
            }
            default: {
                AddAlarmFragment addAlarmFragment = (AddAlarmFragment) this.owner;
                Intrinsics.checkNotNullParameter(addAlarmFragment, "this$0");
                String savedLabel = addAlarmFragment.savedLabel;
                // The label is accepted only when savedLabel is non-null and at most 24
                // characters. A 24-character label is copied to label, shown in labelValueTv, and
                // the dialog is dismissed. A 25-character label changes nothing, and dismiss is
                // not called here.
                if (savedLabel != null) {
                    Integer labelLength = savedLabel != null ? Integer.valueOf(savedLabel.length()) : null;
                    Intrinsics.checkNotNull(labelLength);
                    if (labelLength.intValue() <= 24) {
                        addAlarmFragment.label = addAlarmFragment.savedLabel;
                        addAlarmFragment.getMDatabind().labelValueTv.setText(addAlarmFragment.label);
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                        }
                    }
                }
                return;
            }
        }
    }
}
