package com.solmevia.clock.ui.activities;

import java.util.List;

import context.AppContextHolder;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.reflect.jvm.internal.impl.protobuf.h0_2;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Each emitted city list is handed to a coroutine on the app-wide scope, so emit returns without
 * waiting for it.
 */
public final class WorldCitiesListCollector implements FlowCollector {

    public final WorldCitiesSelectActivity activity;

    public WorldCitiesListCollector(WorldCitiesSelectActivity worldCitiesSelectActivity) {
        this.activity = worldCitiesSelectActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        h0_2.j(AppContextHolder.getCoroutineScope(), null, null, new WorldCitiesSelectActivity$initData$1$1$1(this.activity, (List) obj, null), 3);
        return Unit.INSTANCE;
    }
}
