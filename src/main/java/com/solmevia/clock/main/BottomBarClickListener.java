/*
 * Turns a bottom bar tab click into a tab change request on MainActivity's view model. The choice
 * fixed at construction picks the tab this listener stands for, and onClick passes that tab's page
 * index and key to onBarItemClick, which ignores a click on the tab that is already current.
 */
package com.solmevia.clock.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BottomBarClickListener implements View.OnClickListener {

    public final int choice;
    public final MainActivity activity;

    public /* synthetic */ BottomBarClickListener(MainActivity mainActivity, int i) {
        this.choice = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        final MainActivity mainActivity = this.activity;
        // Choice and page index differ for the first two cases: choice 0 sends page 1 with
        // "selectCity", and choice 1 sends page 0 with "alarm". Any choice above 2 falls to
        // countDown on page 3.
        switch (this.choice) {
            case 0: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.getMViewModel().onBarItemClick(1, "selectCity");
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.getMViewModel().onBarItemClick(0, "alarm");
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.getMViewModel().onBarItemClick(2, "stopWatch");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.getMViewModel().onBarItemClick(3, "countDown");
                return;
            }
        }
    }
}
