/*
 * World-clock storage, using the same AppDBRepository.INSTANCE.launch(scope, block, success,
 * error) pattern with a scope the caller always supplies. Each method starts one suspending block
 * and reports back only through callBack. getAllWorldClock and updateWorldClock pass null as the
 * error handler. The insert and delete methods turn any failure into callBack(false).
 */
package com.solmevia.clock.database.managers;

import com.solmevia.clock.database.AppDBRepository;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.melmevik.WorldClock;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

public abstract class ClockDBManager {

    /**
     * A fixed two-entry list, kept in this order, whose size is also read by the static
     * initializer.
     */
    public static final List<String> defMelmeVikCodes = CollectionsKt.listOf("101010100", "201000399");
    /**
     * DefWorldCitiesFlow.INSTANCE creates the shared flow on first getValue, and every later
     * reader receives that same flow.
     */
    public static final Lazy<MutableSharedFlow<List<? extends WorldClock>>> defWorldCitiesLazy = LazyKt.lazy(DefWorldCitiesFlow.INSTANCE);

    static {
        new AtomicInteger(defMelmeVikCodes.size());
    }

    @SuppressWarnings("unchecked")
    public static void getAllWorldClock(CoroutineScope coroutineScope, Function1<List<WorldClock>, Unit> callBack) {
        // The block's result is cast without a check to List<WorldClock> before reaching callBack.
        // With a null error handler, a failing query never invokes callBack.
        AppDBRepository.INSTANCE.launch(coroutineScope, (s, c) -> GetAllWorldClockBlockKt.getAllWorldClockBlock(c),
                (clocks, c) -> callBack.invoke((List<WorldClock>) clocks), null);
    }

    /** callBack gets true once the clock is stored, false when the insert fails. */
    public static void insertWorldClock(CoroutineScope coroutineScope, WorldClock worldClock, Function1<Boolean, Unit> callBack) {
        AppDBRepository.INSTANCE.launch(coroutineScope, (s, c) -> InsertWorldClockBlockKt.insertWorldClockBlock(worldClock, c),
                (u, c) -> callBack.invoke(true), e -> callBack.invoke(false));
    }

    public static void updateWorldClock(CoroutineScope coroutineScope, List<WorldClock> worldClocks, Function1<Unit, Unit> callBack) {
        AppDBRepository.INSTANCE.launch(coroutineScope, (s, c) -> UpdateWorldClockBatchKt.updateWorldClockBatch(worldClocks, c),
                (u, c) -> {
                    // The adapter is handed callBack and Unit, so the caller is told only that the
                    // batch finished, with no per-clock detail.
                    WorldClockCallbackAdapterKt.worldClockCallbackAdapter(callBack, Unit.INSTANCE);
                    return Unit.INSTANCE;
                }, null);
    }

    /** Removes the clock from the list and announces it on the delete flow, then callBack gets true; false when the delete fails. */
    public static void deleteWorldClock(CoroutineScope coroutineScope, WorldClock worldClock, Function1<Boolean, Unit> callBack) {
        // onDeleted bundles the clock, the caller's scope and a lambda that ignores its argument
        // and reports true. deleteWorldClockCallback turns it into the success handler, while the
        // failure path skips it and reports false directly.
        DeleteWorldClockCallback onDeleted = new DeleteWorldClockCallback(worldClock, clock -> callBack.invoke(true), coroutineScope);
        AppDBRepository.INSTANCE.launch(coroutineScope, (s, c) -> DeleteWorldClockKt.deleteWorldClock(worldClock, c),
                DeleteWorldClockCallbackKt.deleteWorldClockCallback(onDeleted), e -> callBack.invoke(false));
    }
}
