package com.solmevia.clock.ui.fragments.addalarm;

import listeners.FragmentCallback;

/**
 * Holds the AddAlarmFragment it was created for and adds no behaviour.
 */
public final class AddAlarmCallback implements FragmentCallback {
    public final AddAlarmFragment fragment;

    public AddAlarmCallback(AddAlarmFragment addAlarmFragment) {
        this.fragment = addAlarmFragment;
    }
}
