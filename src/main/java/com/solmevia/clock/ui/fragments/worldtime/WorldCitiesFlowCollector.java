/*
 * Collects city lists from a flow and pushes each one into the world-city dialog. For every
 * emission it starts a coroutine that stores the list in the fragment's view model and then
 * rebuilds the dialog list against the current world clocks.
 */
package com.solmevia.clock.ui.fragments.worldtime;

import java.util.List;

import app.melmevik.MelmeVik;
import com.solmevia.clock.database.managers.MelmeVikManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import util.AppContextHolder;

public final class WorldCitiesFlowCollector implements FlowCollector<List<MelmeVik>> {
    public final WorldCitiesDialogFragment fragment;

    public WorldCitiesFlowCollector(WorldCitiesDialogFragment worldCitiesDialogFragment) {
        this.fragment = worldCitiesDialogFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(List<MelmeVik> list, Continuation<? super Unit> continuation) {
        // The list goes to a coroutine on AppContextHolder's scope; emit returns right after, not
        // waiting for that work.
        BuildersKt.launch(AppContextHolder.INSTANCE.getScope(), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, cont) -> {
                    // The view model is updated before the refresh, so it holds the same list the
                    // screen is about to show.
                    fragment.getMViewModel().setCities(list);
                    fragment.refreshCityList(list, MelmeVikManager.getWorldClocks());
                    return Unit.INSTANCE;
                });
        return Unit.INSTANCE;
    }
}
