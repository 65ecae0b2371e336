/*
 * When the add-alarm dialog is dismissed, clears the fragment's addAlarmPanel field so it no
 * longer points at that panel.
 */
package com.solmevia.clock.ui.fragments;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * 弹出Dialog消失时的监听事件
 */
public final class AlarmDismissListener implements DialogInterface.OnDismissListener {
    public final AlarmFragment fragment;

    public AlarmDismissListener(AlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        int i = AlarmFragment.defaultValue;
        AlarmFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.addAlarmPanel = null;
    }
}
