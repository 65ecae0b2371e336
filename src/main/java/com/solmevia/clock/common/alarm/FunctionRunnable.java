package com.solmevia.clock.common.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.solmevia.skydesign.bottompanel.SkyBottomPanelDialog;

import java.util.LinkedList;

/**
 * Runnable that invokes a Kotlin callback when run. Every kind invokes the action exactly once and
 * throws NullPointerException if it is null; kind 2 first reads the open-dialog list of the
 * bottom-panel dialog.
 */
public final class FunctionRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); values outside 0 to 2 fall through to the default
     * branch.
     */
    public final int kind;
    public final Function0<Unit> action;

    public FunctionRunnable(Function0<Unit> action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function0<Unit> action = this.action;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                return;
            case 2:
                LinkedList linkedList = SkyBottomPanelDialog.Companion.getOpenDialogs();
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                return;
        }
    }
}
