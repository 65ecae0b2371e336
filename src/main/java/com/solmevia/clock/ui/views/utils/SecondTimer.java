/*
 * Builds secondFlow in the constructor by chaining a generated source, a dispatcher step, a
 * per-element step and a wrapping step, each generated step built with this instance. start then
 * launches that flow in a new scope, and only the first call does so.
 */
package com.solmevia.clock.ui.views.utils;

import kotlin.reflect.jvm.internal.impl.protobuf.h0_2;

import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.p_2;
import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.internal.n_2;

import callback.AlarmCallback;

public final class SecondTimer {
    public final long intervalMs = 10L;
    public final AlarmCallback callback;
    public boolean running = true;
    public final kotlinx.coroutines.flow.e_2 secondFlow;

    public SecondTimer(AlarmCallback callback) {
        this.callback = callback;

        // Passing this lets each generated step work against this timer instance.
        p_2 source = new p_2(new SecondTimer$secondFlow$1(this,null));
        // loads the dispatcher holder before the main dispatcher is used
        kotlinx.coroutines.scheduling.e_2 defaultDispatcher = g0_2.a;
        kotlinx.coroutines.flow.b_2 mainFlow = h0_2.c(source, n_2.a);
        i_2 transformed = new i_2(mainFlow, new SecondTimer$secondFlow$2(this,null), 1);
        secondFlow = new kotlinx.coroutines.flow.e_2(transformed, new SecondTimer$secondFlow$3(this,null));
    }
    public void start() {
        // running starts true and means not yet launched; clearing it here makes later calls do
        // nothing.
        if (running == true) {
            running = false;
            kotlinx.coroutines.scheduling.e_2 defaultDispatcher = g0_2.a;
            kotlinx.coroutines.internal.d_2 scope = g3.a_2.h(n_2.a);
            kotlinx.coroutines.flow.d_2.h(secondFlow, scope);
        }
    }
}
