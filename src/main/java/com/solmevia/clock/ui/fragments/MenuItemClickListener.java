/*
 * Handles item clicks in the overflow popup for one of two fragments, chosen by kind. With kind 0
 * the fragment is an AlarmFragment and item 0 turns on edit mode; with any other kind it is a
 * WorldTimeFragment and item 0 opens WorldClockEditActivity through the fragment's result
 * launcher. In both cases the popup is dismissed after any item is tapped, and the fragment must
 * match the kind or the cast throws.
 */
package com.solmevia.clock.ui.fragments;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

import com.android.app_base.ui.BaseVMFragment;
import com.solmevia.clock.ui.activities.WorldClockEditActivity;
import com.solmevia.skydesign.menu.MenuListPopup;

import listener.ItemClickListener;

public final class MenuItemClickListener implements ItemClickListener {
    public final int kind;
    public final BaseVMFragment fragment;

    public MenuItemClickListener(BaseVMFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        int k;
        k = kind;
        BaseVMFragment p2 = fragment;
        switch (k) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "view");
                if (position == 0) {
                    ((AlarmFragment) p2).setEditMode(true);
                }
                MenuListPopup popup = ((AlarmFragment) p2).popupMenu;
                if (popup != null) {
                    popup.dismiss();
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "view");
                if (position == 0) {
                    WorldTimeFragment worldTimeFragment;
                    Intent intent = new Intent(
                            (worldTimeFragment = (WorldTimeFragment) p2).getMActivity(),
                            WorldClockEditActivity.class);
                    // If the launcher has not been set, nothing is started, but the popup is still
                    // dismissed below.
                    ActivityResultLauncher launcher = worldTimeFragment.activityResultLauncher;
                    if (launcher != null) {
                        launcher.launch(intent);
                    }
                }
                MenuListPopup popup = ((WorldTimeFragment) p2).popupMenu;
                if (popup != null) {
                    popup.dismiss();
                }
                break;
            }
        }
    }
}
