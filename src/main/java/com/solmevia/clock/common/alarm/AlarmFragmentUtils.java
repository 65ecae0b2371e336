/*
 * Gathers static flows and helpers shared by the alarm editing screens: SharedFlows carry one-off
 * navigation and save events, StateFlows hold the current repeat rule and ringtone, and two
 * helpers swap in a fragment with card animations or push a chosen ringtone into an open dialog's
 * arguments.
 */
package com.solmevia.clock.common.alarm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.app_base.ui.BaseVMFragment;
import com.solmevia.clock.R;
import com.solmevia.clock.ui.adapters.entities.RingingTone;

import com.solmevia.clock.database.models.Alarm;

import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class AlarmFragmentUtils {
    /**
     * No replay and no buffer: emit waits until every subscriber takes the value, and a value
     * emitted while nobody collects is lost.
     */
    public static final MutableSharedFlow<Boolean> navigateBackFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow<Pair<AlarmRepeat, Alarm>> openRepeatPageFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow<Pair<RingingTone, Alarm>> openRingtonePageFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow<Pair<RingingTone, Alarm>> openMoreRingtonesPageFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow<Pair<RingingTone, Alarm>> openLocalRingtonesPageFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow<Alarm> editedAlarmSavedFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * Starts as null; a StateFlow ignores a value equal to its current one, so setting the same
     * rule again notifies no collector.
     */
    public static final MutableStateFlow<AlarmRepeat> selectedRepeatRule = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow<RingingTone> selectedRingtone = StateFlowKt.MutableStateFlow(null);
    /**
     * Built by AddAlarmManagerGetAlarmsFlow; every loaded alarm list passes through it.
     */
    public static final MutableSharedFlow<List<Alarm>> alarmsFlow = AddAlarmManagerGetAlarmsFlow.INSTANCE.invoke();

    public static void showFragment(FragmentManager fragmentManager, BaseVMFragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // card open/close animations
        fragmentTransaction.setCustomAnimations(R.anim.solmevia_base_anim_card_open_enter, R.anim.solmevia_base_anim_card_open_exit,
                R.anim.solmevia_base_anim_card_close_enter, R.anim.solmevia_base_anim_card_close_exit);
        // Replaces the content of R.id.framelayout; the unnamed back stack entry lets Back restore
        // the previous fragment with the two close animations.
        fragmentTransaction.replace(R.id.framelayout, fragment, tag);
        // add to the back stack without a name
        fragmentTransaction.addToBackStack(null);
        // Commits even after the activity saved its state, at the risk of losing this transaction
        // if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void setSelectedRingingTone(FragmentManager fragmentManager, RingingTone ringingTone) {
        Fragment fragment = fragmentManager.findFragmentByTag("AlarmRingingTonesDialogFragment");
        // Writes into the dialog's existing argument bundle; if no fragment has that tag or it has
        // no arguments, the selection is dropped without error.
        if (fragment != null) {
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putParcelable("key_selected_ringing", ringingTone);
            }
        }
    }
}
