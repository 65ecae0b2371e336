package com.solmevia.clock.main;

import app.parcel.ArgChecks;
import app.log.Logger;

import com.android.app_base.ui.BaseViewModel;

import kotlin.reflect.jvm.internal.impl.protobuf.h0_2;

import kotlinx.coroutines.flow.s_2;

/**
 * Holds MainActivity's tab state. currentTable names the selected tab and starts as "alarm".
 */
public final class MainViewModel extends BaseViewModel {
    public final s_2 alarmsFlow = kotlinx.coroutines.flow.d_2.a();
    public final s_2 worldTimeFlow = kotlinx.coroutines.flow.d_2.a();
    public final s_2 selectCityFlow = kotlinx.coroutines.flow.d_2.a();
    public final s_2 stopWatchFlow = kotlinx.coroutines.flow.d_2.a();
    public final s_2 countDownFlow = kotlinx.coroutines.flow.d_2.a();
    public final s_2 barItemFlow = kotlinx.coroutines.flow.d_2.a();
    public String currentTable = "alarm";

    public final void goToTable(String str) {
        Logger.debug("MainViewModel", androidx.activity.d_2.u("goToTable, position = ", str));
        // Each known name launches a coroutine on this model's scope; unknown names are ignored.
        // "addCity" and "addAlarm" also set currentTable to their owning tab, so a later bar click
        // on that tab counts as already selected.
        switch (str) {
            case "alarm":
                h0_2.j(getCoroutine(), null, null, new MainViewModel$goToTable$2(this, null), 3);
                return;
            case "selectCity":
                h0_2.j(getCoroutine(), null, null, new MainViewModel$goToTable$4(this, null), 3);
                return;
            case "stopWatch":
                h0_2.j(getCoroutine(), null, null, new MainViewModel$goToTable$3(this, null), 3);
                return;
            case "countDown":
                h0_2.j(getCoroutine(), null, null, new MainViewModel$goToTable$1(this, null), 3);
                return;
            case "addCity":
                this.currentTable = "selectCity";
                h0_2.j(getCoroutine(), null, null, new MainViewModel$goToTable$5(this, null), 3);
                return;
            case "addAlarm":
                this.currentTable = "alarm";
                h0_2.j(getCoroutine(), null, null, new MainViewModel$goToTable$6(this, null), 3);
                return;
            default:
                return;
        }
    }

    public final void onBarItemClick(int i, String str) {
        Logger.info("MainViewModel", "onBarItemClick ".concat(str));
        // A click on the current tab only logs, so the same page change is never emitted twice in
        // a row.
        if (ArgChecks.areEqual(str, this.currentTable)) {
            Logger.info("MainViewModel", "onBarItemClick already");
        } else {
            this.currentTable = str;
            h0_2.j(getCoroutine(), null, null, new MainViewModel$onBarItemClick$1(this, i, null), 3);
        }
    }
}
