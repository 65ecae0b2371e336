package com.solmevia.clock.ui.fragments;

import android.view.View;

import com.solmevia.clock.common.countdown.CountDownManager;

/**
 * Only mode 0 acts: it stops the countdown. Every other mode ignores the click.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int mode;

    public ModeClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CountDownManager.stopCountDown(true);
                return;
            default:
                return;
        }
    }
}
