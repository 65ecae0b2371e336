/*
 * Builds secondFlow in its constructor through the same chain as SecondTimer, using its own
 * generated steps built with this instance. It has no start method, so launching secondFlow is
 * left to whoever holds it; intervalMs is 1000 and callback can be reassigned.
 */
package com.solmevia.clock.ui.views.utils;

import kotlin.reflect.jvm.internal.impl.protobuf.h0_2;

import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.p_2;
import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.internal.n_2;

import callback.AlarmCallback;

public final class WorldSecondTimer {
    public final long intervalMs = 1000L;
    public AlarmCallback callback;
    public boolean running = true;
    public final kotlinx.coroutines.flow.e_2 secondFlow;

    public WorldSecondTimer(AlarmCallback callback) {
        this.callback = callback;

        p_2 source = new p_2(new WorldSecondTimer$secondFlow$1(this,null));
        // loads the dispatcher holder before the main dispatcher is used
        kotlinx.coroutines.scheduling.e_2 defaultDispatcher = g0_2.a;
        kotlinx.coroutines.flow.b_2 mainFlow = h0_2.c(source, n_2.a);
        i_2 transformed = new i_2(mainFlow, new WorldSecondTimer$secondFlow$2(this,null), 1);
        secondFlow = new kotlinx.coroutines.flow.e_2(transformed, new WorldSecondTimer$secondFlow$3(this,null));
    }

}
