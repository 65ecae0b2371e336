/*
 * Handles the two buttons of a permission dialog on MainActivity, chosen by the choice given at
 * construction. Choice 0 opens the system screen for granting draw-over-other-apps permission and
 * does not dismiss the dialog here. Any other choice opens this app's details page in system
 * settings and then dismisses the dialog.
 */
package com.solmevia.clock.main;

import android.content.DialogInterface;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.android.app_base.util.ContextUtilKt;

public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {

    public final int choice;
    public final MainActivity activity;

    public /* synthetic */ OverlayPermissionClickListener(MainActivity mainActivity, int i) {
        this.choice = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final MainActivity mainActivity = this.activity;
        switch (this.choice) {
            case 0: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ContextUtilKt.gotoAppDetailsSettings(mainActivity);
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
