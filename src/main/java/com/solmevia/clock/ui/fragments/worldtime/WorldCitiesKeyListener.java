package com.solmevia.clock.ui.fragments.worldtime;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solmevia.clock.common.utils.UiUtils;

/**
 * Back-key handler for the world cities dialog.
 */
public final class WorldCitiesKeyListener implements DialogInterface.OnKeyListener {
    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consume the back key release only when it comes as a rapid repeated click
        if (keyCode == 4 && keyEvent.getAction() == 1) {
            return UiUtils.isRapidClick("world_city_dialog", 600L);
        }
        // Other keys and key-down events return false, keeping default dialog handling.
        return false;
    }
}
