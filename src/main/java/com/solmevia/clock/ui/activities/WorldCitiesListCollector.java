/*
 * Collects city list emissions for WorldCitiesSelectActivity. For each list it launches a
 * coroutine on the app-wide scope that gives the list first to the view model and then to the
 * activity. emit returns right after the launch, so the flow is not held back while the update
 * runs, and each emission starts its own coroutine.
 */
package com.solmevia.clock.ui.activities;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import util.AppContextHolder;

public final class WorldCitiesListCollector implements FlowCollector<List<app.melmevik.MelmeVik>> {

    public final WorldCitiesSelectActivity activity;

    public WorldCitiesListCollector(WorldCitiesSelectActivity worldCitiesSelectActivity) {
        this.activity = worldCitiesSelectActivity;
    }

    @Override
    public final Object emit(List<app.melmevik.MelmeVik> cities, Continuation<? super Unit> continuation) {
        // The search index and the shown list are both rebuilt from the new cities.
        BuildersKt.launch(AppContextHolder.INSTANCE.getCoroutineScope(), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, cont) -> {
                    activity.getMViewModel().setCities(cities);
                    activity.setCities(cities);
                    return Unit.INSTANCE;
                });
        return Unit.INSTANCE;
    }
}
