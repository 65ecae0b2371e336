/*
 * Static entry points for alarm storage, all running through
 * AppDBRepository.INSTANCE.launch(scope, block, successHandler, errorHandler). Most methods wrap
 * the caller's callBack in a result-callback object, such as onResult, that both the success
 * handler and the error handler report to. addAlarm, deleteAlarm and getAllAlarms make their own
 * scope from AppContextHolder's default context, while the other methods run in the scope the
 * caller passes. Results come back only through callbacks, never as return values. The shared
 * alarms list is built lazily and read through getAlarms.
 */
package com.solmevia.clock.database.managers;

import com.solmevia.clock.database.AppDBRepository;
import com.solmevia.clock.database.models.Alarm;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import util.AppContextHolder;

public abstract class AlarmDBManager {

    /**
     * Built on the first getValue call by SynchronizedAlarmListFactory.INSTANCE and then reused by
     * every later reader; LazyKt.lazy with no mode argument runs that first build under a lock, so
     * concurrent first reads still get one list.
     */
    public static final Lazy alarms = LazyKt.lazy(SynchronizedAlarmListFactory.INSTANCE);

    public static void addAlarm(Alarm alarm, Function1<Integer, Unit> callBack) {
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        // One onResult object holds the alarm and callBack, so the insert callback and the error
        // handler report through the same place.
        AddAlarmInsertCallback onResult = new AddAlarmInsertCallback(alarm, callBack);
        CoroutineScope scope = AppContextHolder.createScope(AppContextHolder.defaultContext());
        // The argument order the launch calls use is the scope, then the suspending block, then
        // the handler for success, then the handler for a thrown error.
        AppDBRepository.INSTANCE.launch(scope, (s, c) -> InsertAlarmBlockKt.insertAlarmBlock(alarm, c),
                InsertAlarmCallbackKt.insertAlarmCallback(onResult),
                InsertAlarmErrorHandlerKt.insertAlarmErrorHandler(onResult));
    }

    public static void addAlarms(CoroutineScope coroutineScope, List<Alarm> alarms, Function1<Integer, Unit> callBack) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(alarms, "alarms");
        // Here callBack goes straight into notifyAddSucceeded and a fresh AddAlarmErrorCallback,
        // with no shared result object and no null check on callBack.
        AppDBRepository.INSTANCE.launch(coroutineScope, (s, c) -> AddAlarmsKt.addAlarms(alarms, c), (u, c) -> AddAlarmsKt.notifyAddSucceeded(callBack, c), new AddAlarmErrorCallback(callBack));
    }

    public static void deleteAlarm(int id, Function1<Integer, Unit> callBack) {
        // deleteAlarm takes only an int id, so there is nothing to null-check before the callback
        // object is built.
        DeleteAlarmResultCallback onResult = new DeleteAlarmResultCallback(callBack, id);
        CoroutineScope scope = AppContextHolder.createScope(AppContextHolder.defaultContext());
        AppDBRepository.INSTANCE.launch(scope, (s, c) -> DeleteAlarmKt.deleteAlarm(id, c),
                (u, c) -> DeleteAlarmDoneKt.deleteAlarmDone(onResult, c),
                DeleteAlarmFailureKt.deleteAlarmFailure(onResult));
    }

    public static void deleteAlarms(CoroutineScope coroutineScope, Alarm[] alarms, Function1<Integer, Unit> callBack) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(alarms, "alarms");
        // The delete block reads this shallow copy, while onResult keeps the caller's array.
        // Replacing slots in the caller's array after this call therefore does not change which
        // alarms the block deletes, though the Alarm objects themselves are shared.
        Alarm[] alarmsCopy = Arrays.copyOf(alarms, alarms.length);
        DeleteAlarmsResultCallback onResult = new DeleteAlarmsResultCallback(alarms, callBack);
        Intrinsics.checkNotNullParameter(alarmsCopy, "alarms");
        AppDBRepository.INSTANCE.launch(coroutineScope, (s, c) -> DeleteAlarmsKt.deleteAlarms(alarmsCopy, c),
                (u, c) -> DeleteAlarmsDoneKt.deleteAlarmsDone(onResult, c),
                DeleteAlarmsFailureKt.deleteAlarmsFailure(onResult));
    }

    public static void deleteAllAlarms(CoroutineScope coroutineScope, Function1<Integer, Unit> callBack) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        // No target list here, so onResult holds only callBack, and the block deletes without
        // arguments.
        DeleteAllAlarmsResultCallback onResult = new DeleteAllAlarmsResultCallback(callBack);
        AppDBRepository.INSTANCE.launch(coroutineScope, (s, c) -> DeleteAllAlarmKt.deleteAllAlarm(c),
                (u, c) -> DeleteAllAlarmDoneKt.deleteAllAlarmDone(onResult, c),
                DeleteAllAlarmFailureKt.deleteAllAlarmFailure(onResult));
    }

    public static void getAllAlarms(Function2<Integer, List<Alarm>, Unit> listener) {
        GetAllAlarmsResultCallback onResult = new GetAllAlarmsResultCallback(listener);
        CoroutineScope scope = AppContextHolder.createScope(AppContextHolder.defaultContext());
        // Unlike the lambda-based methods, the block, callback and error handler are separate
        // classes, and the latter two share onResult, which feeds listener an Integer and a list
        // of alarms.
        AppDBRepository.INSTANCE.launch(scope, new QueryAllAlarmsBlock(),
                new QueryAllAlarmsCallback(onResult),
                new QueryAllAlarmsErrorHandler(onResult));
    }

    public static List<Alarm> getAlarms() {
        // The first call here triggers the lazy build of the shared list; later calls return the
        // same instance.
        Object obj = alarms.getValue();
        // Throws NullPointerException if the factory produced null, before the unchecked cast to
        // List<Alarm>.
        Intrinsics.checkNotNullExpressionValue(obj, "<get-mAlarms>(...)");
        return (List<Alarm>) obj;
    }

    public static void updateAlarm(CoroutineScope coroutineScope, Alarm alarm, Function1<Integer, Unit> callBack) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        // Of the methods here, only this one passes callBack through checkNotNullParameter as well.
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        UpdateAlarmResultCallback onResult = new UpdateAlarmResultCallback(alarm, callBack);
        // The success lambda ignores the block's result u. The failure lambda passes the alarm,
        // onResult and the throwable t on, so the failure path can report which alarm failed.
        AppDBRepository.INSTANCE.launch(coroutineScope, new UpdateAlarmBlock(alarm),
                (u, c) -> { UpdateAlarmSuccessKt.updateAlarmSuccess(onResult); return Unit.INSTANCE; },
                t -> { UpdateAlarmFailureKt.updateAlarmFailure(alarm, onResult, t); return Unit.INSTANCE; });
    }

    public static void updateAlarms(CoroutineScope coroutineScope, List<Alarm> list, Function1<Integer, Unit> callBack) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        // list is not null-checked, so a null list reaches the batch update block unchanged.
        UpdateAlarmsResultCallback onResult = new UpdateAlarmsResultCallback(list, callBack);
        AppDBRepository.INSTANCE.launch(coroutineScope, (s, c) -> UpdateAlarmsBatchKt.updateAlarmsBatch(list, c),
                (u, c) -> { UpdateAlarmsSuccessKt.updateAlarmsSuccess(onResult); return Unit.INSTANCE; },
                t -> { UpdateAlarmsFailureKt.updateAlarmsFailure(onResult, t); return Unit.INSTANCE; });
    }
}
