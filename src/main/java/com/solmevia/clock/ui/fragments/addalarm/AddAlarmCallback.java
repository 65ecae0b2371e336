package com.solmevia.clock.ui.fragments.addalarm;

import callback.InputCallback;

/**
 * The label field's input callback: it keeps the typed text in the fragment, which the confirm
 * button then applies.
 */
public final class AddAlarmCallback implements InputCallback {
    public final AddAlarmFragment fragment;

    public AddAlarmCallback(AddAlarmFragment addAlarmFragment) {
        this.fragment = addAlarmFragment;
    }

    public void onInput(String text) {
        fragment.savedLabel = text;
    }

    public void onFocus() {
    }

    public void onFocusLose() {
    }
}
