package com.solmevia.clock.ui.fragments;

import android.database.ContentObserver;
import android.os.Handler;

import appscope.AppContextHolder;

import kotlin.reflect.jvm.internal.impl.protobuf.h0_2;

public final class SettingsObserver extends ContentObserver {
    public final AlarmFragment fragment;

    public SettingsObserver(AlarmFragment alarmFragment) {
        super((Handler) null);
        this.fragment = alarmFragment;
    }

    @Override
    public void onChange(boolean z) {
        super.onChange(z);
        h0_2.j(AppContextHolder.getScope(), null, null,
                new AlarmFragment$SettingsValueChangeContentObserver$onChange$1(fragment, null), 3);
    }
}
