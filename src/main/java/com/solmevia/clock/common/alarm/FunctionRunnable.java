package com.solmevia.clock.common.alarm;

import app.parcel.ArgChecks;
import com.solmevia.skydesign.bottompanel.SkyBottomPanelDialog;
import functions.ActionCallback;

import java.util.LinkedList;

public final class FunctionRunnable implements Runnable {
    public final int kind;
    public final ActionCallback action;

    public FunctionRunnable(ActionCallback action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ActionCallback action = this.action;
        // Every kind runs the same action, and a null action fails the parameter check before it
        // is invoked. Kind 2 also reads openDialogs first, which loads SkyBottomPanelDialog's
        // static state.
        switch (kind) {
            case 0:
                ArgChecks.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                return;
            case 1:
                ArgChecks.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                return;
            case 2:
                LinkedList linkedList = SkyBottomPanelDialog.openDialogs;
                ArgChecks.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                return;
            default:
                ArgChecks.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                return;
        }
    }
}
