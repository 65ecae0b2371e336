package com.solmevia.clock.common.alarm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.x0_2;

import com.android.app_base.ui.BaseVMFragment;
import com.solmevia.clock.R;
import com.solmevia.clock.ui.adapters.entities.RingingTone;

import kotlinx.coroutines.flow.s_2;
import kotlinx.coroutines.flow.u_2;

import lazy.LazyValue;

public abstract class AlarmFragmentUtils {
    /**
     * These are static, so all callers share the same instances for the whole process.
     */
    public static final s_2 alarmFlow = kotlinx.coroutines.flow.d_2.a();
    public static final s_2 snoozeFlow = kotlinx.coroutines.flow.d_2.a();
    public static final s_2 stopFlow = kotlinx.coroutines.flow.d_2.a();
    public static final s_2 dismissFlow = kotlinx.coroutines.flow.d_2.a();
    public static final s_2 ringingFlow = kotlinx.coroutines.flow.d_2.a();
    public static final s_2 countdownFlow = kotlinx.coroutines.flow.d_2.a();
    public static final u_2 alarmState = kotlinx.coroutines.flow.d_2.b(null);
    public static final u_2 alarmEvents = kotlinx.coroutines.flow.d_2.b(null);
    /**
     * Held as a LazyValue built from a singleton INSTANCE, so nothing is created until first use.
     */
    public static final LazyValue alarmsFlow = kotlin.a_2.c(AddAlarmManager$getAlarmsFlow$2.INSTANCE);

    /**
     * Puts the fragment into R.id.framelayout with the card open and close animations, adds it to
     * the back stack without a name, and then finishes the transaction.
     */
    public static void showFragment(x0_2 fragmentManager, BaseVMFragment fragment, String tag) {
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        // card open/close animations
        fragmentTransaction.b = R.anim.solmevia_base_anim_card_open_enter;
        fragmentTransaction.c = R.anim.solmevia_base_anim_card_open_exit;
        fragmentTransaction.d = R.anim.solmevia_base_anim_card_close_enter;
        fragmentTransaction.e = R.anim.solmevia_base_anim_card_close_exit;
        fragmentTransaction.e(R.id.framelayout, fragment, tag, 2);
        // add to the back stack without a name
        if (!fragmentTransaction.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        fragmentTransaction.g = true;
        fragmentTransaction.i = null;
        // This is the final step. Every field above must be set before this call.
        fragmentTransaction.d(true);
    }

    /**
     * Does nothing if no fragment has the tag or the fragment has no arguments. It only changes
     * the stored argument bundle under key_selected_ringing.
     */
    public static void setSelectedRingingTone(x0_2 fragmentManager, RingingTone ringingTone) {
        Fragment fragment = fragmentManager.x("AlarmRingingTonesDialogFragment");
        if (fragment != null) {
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putParcelable("key_selected_ringing", ringingTone);
            }
        }
    }
}
