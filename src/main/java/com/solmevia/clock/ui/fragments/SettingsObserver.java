/*
 * Content observer that reloads the fragment's alarms through its view model each time it is
 * notified.
 */
package com.solmevia.clock.ui.fragments;

import android.database.ContentObserver;
import android.os.Handler;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.AppContextHolder;

public final class SettingsObserver extends ContentObserver {
    public final AlarmFragment fragment;

    public SettingsObserver(AlarmFragment alarmFragment) {
        // A null Handler makes onChange run directly on the thread that delivers the change, not
        // on the main thread.
        super((Handler) null);
        this.fragment = alarmFragment;
    }

    @Override
    public void onChange(boolean z) {
        super.onChange(z);
        // A settings change (such as the 12/24-hour format) reloads the alarm list.
        BuildersKt.launch(AppContextHolder.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> {
            fragment.getMViewModel().loadAlarms();
            return Unit.INSTANCE;
        });
    }
}
