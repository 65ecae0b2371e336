/*
 * Collects positions of removed world clocks for WorldClockEditActivity but acts only on the first
 * emission. It tells the edit adapter that one item at that position was removed, and it closes
 * the activity when no cities remain. index counts emissions, so every later value is ignored.
 */
package com.solmevia.clock.ui.activities;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class WorldClockEditCollector implements FlowCollector {

    public final WorldClockEditActivity activity;
    public int index;

    public WorldClockEditCollector(WorldClockEditActivity worldClockEditActivity) {
        this.activity = worldClockEditActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.index;
        this.index = i + 1;
        // A negative counter means it wrapped past Integer.MAX_VALUE, and that case is reported as
        // an overflow.
        if (i < 0) {
            throw new ArithmeticException("Index overflow has happened");
        }
        int intValue = ((Number) obj).intValue();
        if (i == 0) {
            final WorldClockEditActivity activity = this.activity;
            // tells the list that one item at this position was removed
            activity.getMEditAdapter().notifyItemRangeRemoved(intValue, 1);
            if (activity.getMEditAdapter().getCities().size() == 0) {
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
