/*
 * Routes a dialog's key events by mode. Mode 0 consumes every key while the owner dialog is not
 * cancelable. Any other mode hands the key to AlarmAddContainerFragment.onBackKey and returns its
 * result.
 */
package com.solmevia.clock.ui.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solmevia.clock.ui.fragments.addalarm.AlarmAddContainerFragment;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final BaseVMDialog owner;

    public DialogKeyListener(BaseVMDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int i2 = mode;
        BaseVMDialog owner = this.owner;
        switch (i2) {
            case 0:
                // Consume the key event unless the dialog may be cancelled
                return !owner.getCancelable();
            default:
                // The cast throws ClassCastException if a mode other than 0 is paired with an
                // owner that is not an AlarmAddContainerFragment.
                return AlarmAddContainerFragment.onBackKey((AlarmAddContainerFragment) owner, i, keyEvent);
        }
    }
}
