/*
 * Forwards a click on a world-clock item to the edit adapter's delete callback, passing the clock
 * this listener was built with.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.melmevik.WorldClock;

import kotlin.jvm.functions.Function1;

public final class WorldClockClickListener implements View.OnClickListener {
    public final WorldClockEditAdapter adapter;
    public final WorldClock worldClock;

    public WorldClockClickListener(WorldClockEditAdapter adapter,
                                   WorldClock worldClock) {
        this.adapter = adapter;
        this.worldClock = worldClock;
    }

    @Override
    public void onClick(View view) {
        WorldClockEditAdapter worldClockEditAdapter = adapter;
        Intrinsics.checkNotNullParameter(worldClockEditAdapter, "this$0");
        WorldClock worldClock = this.worldClock;
        Intrinsics.checkNotNullParameter(worldClock, "$worldClock");
        // The callback is read at click time, not at construction, so one set after the listener
        // was made is still used; if none is set, the click does nothing.
        Function1<WorldClock, kotlin.Unit> alarmCallback = worldClockEditAdapter.getOnDeleteCallback();
        if (alarmCallback != null) {
            alarmCallback.invoke(worldClock);
        }
    }
}
