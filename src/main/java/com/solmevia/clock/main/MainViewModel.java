/*
 * Keeps the main screen's navigation state and exposes it as shared flows. Bar clicks go through
 * onBarItemClick, which updates currentTab and launches a page change only when the tab differs.
 * goToTable maps tab or action names to launched navigation coroutines. Each navigation step runs
 * in its own coroutine on the model's scope, so these calls return before the navigation work
 * runs.
 */
package com.solmevia.clock.main;

import android.os.Bundle;

import app.log.Logger;

import com.android.app_base.ui.BaseViewModel;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Holds MainActivity's tab state. currentTab names the selected tab and starts as "alarm".
 */
public final class MainViewModel extends BaseViewModel {
    /**
     * Every flow has no replay and no extra buffer. An emitter suspends until all current
     * collectors take the value, and a value emitted while nothing collects is lost, so collectors
     * must be active before navigation is triggered.
     */
    public final MutableSharedFlow<Boolean> windowFocusedFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Integer> pageIndexFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Bundle> openAlarmPanelFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Boolean> openCityPanelFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Pair<String[], Integer>> permissionRequestFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Pair<String[], int[]>> permissionResultFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public String currentTab = "alarm";

    public final void goToTable(String position) {
        Logger.debug("MainViewModel", "goToTable, position = " + position);
        // Each known name launches a coroutine on this model's scope; unknown names are ignored.
        // "addCity" and "addAlarm" also set currentTab to their owning tab, so a later bar click
        // on that tab counts as already selected.
        switch (position) {
            case "alarm":
                BuildersKt.launch(getCoroutine(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> MainViewModelGoToAlarmKt.goToAlarm(this, c));
                return;
            case "selectCity":
                BuildersKt.launch(getCoroutine(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> MainViewModelGoToSelectCityKt.goToSelectCity(this, c));
                return;
            case "stopWatch":
                BuildersKt.launch(getCoroutine(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> MainViewModelGoToStopWatchKt.goToStopWatch(this, c));
                return;
            case "countDown":
                BuildersKt.launch(getCoroutine(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> MainViewModelGoToCountDownKt.goToCountDown(this, c));
                return;
            case "addCity":
                this.currentTab = "selectCity";
                BuildersKt.launch(getCoroutine(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> MainViewModelGoToAddCityKt.goToAddCity(this, c));
                return;
            case "addAlarm":
                this.currentTab = "alarm";
                BuildersKt.launch(getCoroutine(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> MainViewModelGoToAddAlarmKt.goToAddAlarm(this, c));
                return;
            default:
                return;
        }
    }

    /**
     * pageIndex is used only for the page change; tabKey alone decides whether the click counts as
     * a repeat.
     */
    public final void onBarItemClick(int pageIndex, String tabKey) {
        Logger.info("MainViewModel", "onBarItemClick ".concat(tabKey));
        if (Intrinsics.areEqual(tabKey, this.currentTab)) {
            Logger.info("MainViewModel", "onBarItemClick already");
        } else {
            // currentTab is set before the launch, so a second click on the same tab that arrives
            // before the coroutine runs is already treated as a repeat. For example, clicking
            // stopWatch twice quickly launches a single goToPage(2).
            this.currentTab = tabKey;
            BuildersKt.launch(getCoroutine(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> MainViewModelGoToPageKt.goToPage(this, pageIndex, c));
        }
    }
}
