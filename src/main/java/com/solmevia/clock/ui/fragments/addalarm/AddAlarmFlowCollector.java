/*
 * Relays values from coroutine flows into one of two fragments, with the id picking which. Id 0
 * expects the alarm editor fragment and a RingingTone, which it stores and shows as the ringtone
 * name. Any other id expects the repeat fragment and a Boolean, and refreshes the repeat info when
 * that is true. Each emission is handled at once and returns Unit, so the flow never suspends
 * here.
 */
package com.solmevia.clock.ui.fragments.addalarm;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.log.Logger;

import com.android.app_base.ui.BaseVMFragment;
import com.solmevia.clock.database.models.Alarm;
import com.solmevia.clock.ui.adapters.entities.RingingTone;

public final class AddAlarmFlowCollector implements FlowCollector {
    public final int id;
    public final BaseVMFragment fragment;

    public AddAlarmFlowCollector(BaseVMFragment baseVMFragment, int id) {
        this.id = id;
        this.fragment = baseVMFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(final Object obj, Continuation continuation) {
        int id = this.id;
        BaseVMFragment baseVMFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        // The id must match the fragment type, because the casts below throw ClassCastException on
        // a mismatch.
        switch (id) {
            case 0:
                RingingTone ringingTone = (RingingTone) obj;
                AddAlarmFragment addAlarmFragment = (AddAlarmFragment) baseVMFragment;
                RingingTone currentRingtone = addAlarmFragment.ringtone;
                Alarm alarm = addAlarmFragment.alarm;
                Logger.debug("AddAlarmFragment", "ringtoneNameFlow:" + ringingTone + "," + currentRingtone + "," + (alarm != null ? alarm.getAlertName() : null));
                // A null tone is only logged, so the tone already chosen stays in the fragment and
                // on screen.
                if (ringingTone != null) {
                    addAlarmFragment.ringtone = ringingTone;
                    addAlarmFragment.getMDatabind().ringingValueTv.setText(ringingTone.resolveName());
                }
                break;
            default:
                // A false value does nothing; only true triggers a refresh.
                if (((Boolean) obj).booleanValue()) {
                    AlarmRepeatFragment alarmRepeatFragment = (AlarmRepeatFragment) baseVMFragment;
                    int defaultValue = AlarmRepeatFragment.DEFAULT_VALUE;
                    alarmRepeatFragment.updateRepeatInfo();
                    break;
                }
                break;
        }
        return unit;
    }
}
