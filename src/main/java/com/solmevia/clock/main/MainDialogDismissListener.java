/*
 * Handles a dialog button press in one of three ways, picked by the choice given at construction:
 * choice 0 only writes a debug log and leaves the dialog as it is, choice 1 dismisses it, and any
 * other choice dismisses it only when the dialog reference is non-null.
 */
package com.solmevia.clock.main;

import android.content.DialogInterface;

import app.log.Logger;

import com.solmevia.clock.ui.fragments.addalarm.AddAlarmFragment;

public final class MainDialogDismissListener implements DialogInterface.OnClickListener {

    public final int choice;

    public /* synthetic */ MainDialogDismissListener(int i) {
        this.choice = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.choice) {
            case 0: {
                Logger.debug("MainActivity", "do noting");
                return;
            }
            case 1: {
                dialogInterface.dismiss();
                return;
            }
            default: {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
