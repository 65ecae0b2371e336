package com.solmevia.clock.ui.fragments.worldtime;

import app.AppContextHolder;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.reflect.jvm.internal.impl.protobuf.h0_2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects city lists for WorldCitiesDialogFragment.
 */
public final class WorldCitiesFlowCollector implements FlowCollector {
    public final WorldCitiesDialogFragment fragment;

    public WorldCitiesFlowCollector(WorldCitiesDialogFragment worldCitiesDialogFragment) {
        this.fragment = worldCitiesDialogFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        List list = (List) obj;
        Unit unit = Unit.INSTANCE;
        // The list and fragment go into WorldCitiesDialogFragment$initData$1$1$1 along with
        // AppContextHolder's scope; emit returns right after, not waiting for that work.
        h0_2.j(AppContextHolder.getScope(), null, null, new WorldCitiesDialogFragment$initData$1$1$1(this.fragment, list, null), 3);
        return unit;
    }
}
