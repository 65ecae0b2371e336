/*
 * Runs after a select-all or clear-all. It first reports the adapter's currently selected alarms
 * to alarmToggleListener, then refreshes every alarm row with a partial-update payload.
 */
package com.solmevia.clock.ui.adapters;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckAllPayloadRunnable implements Runnable {
    public final AlarmAdapter adapter;
    public final boolean checkAll;

    public CheckAllPayloadRunnable(AlarmAdapter alarmAdapter, boolean checkAll) {
        this.adapter = alarmAdapter;
        this.checkAll = checkAll;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AlarmAdapter alarmAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(alarmAdapter, "this$0");
        Function1 listener = alarmAdapter.alarmToggleListener;
        if (listener != null) {
            // The selection is read when run() executes, not when the runnable was built.
            listener.invoke(alarmAdapter.getSelectedAlarms());
        }
        Bundle bundle = new Bundle();
        // With checkAll true the payload is 1, and with false it is 2. Because a payload is
        // passed, RecyclerView gives the bundle to the payload-taking bind for each row from 0 to
        // size minus 1.
        bundle.putInt("check_all_payload", this.checkAll ? 1 : 2);
        alarmAdapter.notifyItemRangeChanged(0, alarmAdapter.getAlarms().size(), bundle);
    }
}
