package com.solmevia.clock.database.managers;

import com.solmevia.clock.database.AppDBRepository;
import com.solmevia.clock.database.models.Alarm;

import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.y_2;

import app.parcel.f_2;

public abstract class AlarmDBManager {

    /**
     * getAlarms() casts whatever getValue() returns here to List, without making a copy.
     */
    public static final a6.c_2 alarms = kotlin.a_2.c(AlarmDBManager$mAlarms$2.INSTANCE);

    /**
     * Uses a scope built on each call instead of a caller's scope. The callback is reached only
     * through onResult.
     */
    public static void addAlarm(Alarm alarm, i6.b_2 callBack) {
        f_2.j(alarm, "alarm");
        // Reading the field makes sure ClockDBManager is initialized
        a6.c_2 defWorldCities = ClockDBManager.defWorldCitiesLazy;
        // The second and third launch arguments both get this one onResult.
        AlarmDBManager$addAlarm$1 onResult = new AlarmDBManager$addAlarm$1(alarm, callBack);
        kotlinx.coroutines.internal.d_2 scope = g3.a_2.h(g3.a_2.i());
        AppDBRepository.INSTANCE.launch(scope, new ClockDBManager$Companion$insertAlarm$1(alarm, null),
                new ClockDBManager$Companion$insertAlarm$2(onResult, null),
                new ClockDBManager$Companion$insertAlarm$3(onResult));
    }

    /**
     * The batch and update methods run in the caller's coroutineScope. Only addAlarm, deleteAlarm
     * and getAllAlarms build their own scope.
     */
    public static void addAlarms(y_2 coroutineScope, List alarms, i6.b_2 callBack) {
        f_2.j(coroutineScope, "coroutineScope");
        f_2.j(alarms, "alarms");
        AppDBRepository.INSTANCE.launch(coroutineScope, new AlarmDBManager$addAlarm$2(alarms, null), new AlarmDBManager$addAlarm$3(callBack, null), new AlarmDBManager$addAlarm$4(callBack));
    }

    public static void deleteAlarm(int id, i6.b_2 callBack) {
        // This read happens only to initialize ClockDBManager before the launch, as in addAlarm.
        a6.c_2 defWorldCities = ClockDBManager.defWorldCitiesLazy;
        AlarmDBManager$deleteAlarm$1 onResult = new AlarmDBManager$deleteAlarm$1(callBack, id);
        kotlinx.coroutines.internal.d_2 scope = g3.a_2.h(g3.a_2.i());
        AppDBRepository.INSTANCE.launch(scope, new ClockDBManager$Companion$deleteAlarm$1(id, null),
                new ClockDBManager$Companion$deleteAlarm$2(onResult, null),
                new ClockDBManager$Companion$deleteAlarm$3(onResult));
    }

    public static void deleteAlarms(y_2 coroutineScope, Alarm[] alarms, i6.b_2 callBack) {
        f_2.j(coroutineScope, "coroutineScope");
        f_2.j(alarms, "alarms");
        a6.c_2 defWorldCities = ClockDBManager.defWorldCitiesLazy;
        // The launched delete gets a copy, so later element swaps in the caller's array don't
        // change which alarms it deletes. The Alarm objects are shared, and onResult still
        // receives the caller's array.
        Alarm[] alarmsCopy = Arrays.copyOf(alarms, alarms.length);
        AlarmDBManager$deleteAlarms$1 onResult = new AlarmDBManager$deleteAlarms$1(alarms, callBack);
        f_2.j(alarmsCopy, "alarms");
        AppDBRepository.INSTANCE.launch(coroutineScope, new ClockDBManager$Companion$deleteAlarms$1(alarmsCopy, null),
                new ClockDBManager$Companion$deleteAlarms$2(onResult, null),
                new ClockDBManager$Companion$deleteAlarms$3(onResult));
    }

    public static void deleteAllAlarms(y_2 coroutineScope, i6.b_2 callBack) {
        f_2.j(coroutineScope, "coroutineScope");
        a6.c_2 defWorldCities = ClockDBManager.defWorldCitiesLazy;
        AlarmDBManager$deleteAllAlarm$1 onResult = new AlarmDBManager$deleteAllAlarm$1(callBack);
        AppDBRepository.INSTANCE.launch(coroutineScope, new ClockDBManager$Companion$deleteAllAlarm$1(null),
                new ClockDBManager$Companion$deleteAllAlarm$2(onResult, null),
                new ClockDBManager$Companion$deleteAllAlarm$3(onResult));
    }

    public static void getAllAlarms(i6.c_2 listener) {
        a6.c_2 defWorldCities = ClockDBManager.defWorldCitiesLazy;
        AlarmDBManager$getAllAlarms$1 onResult = new AlarmDBManager$getAllAlarms$1(listener);
        kotlinx.coroutines.internal.d_2 scope = g3.a_2.h(g3.a_2.i());
        AppDBRepository.INSTANCE.launch(scope, new ClockDBManager$Companion$queryAllAlarms$1(null),
                new ClockDBManager$Companion$queryAllAlarms$2(onResult, null),
                new ClockDBManager$Companion$queryAllAlarms$3(onResult));
    }

    /**
     * No copy is made: callers share the object held by alarms.
     */
    public static List getAlarms() {
        Object obj = alarms.getValue();
        f_2.i(obj, "<get-mAlarms>(...)");
        return (List) obj;
    }

    public static void updateAlarm(y_2 coroutineScope, Alarm alarm, i6.b_2 callBack) {
        f_2.j(coroutineScope, "coroutineScope");
        f_2.j(alarm, "alarm");
        // Of the methods here, only this one passes callBack through f_2.j as well.
        f_2.j(callBack, "callBack");
        a6.c_2 defWorldCities = ClockDBManager.defWorldCitiesLazy;
        AlarmDBManager$updateAlarm$1 onResult = new AlarmDBManager$updateAlarm$1(alarm, callBack);
        AppDBRepository.INSTANCE.launch(coroutineScope, new ClockDBManager$Companion$updateAlarm$1(alarm, null),
                new ClockDBManager$Companion$updateAlarm$2(onResult, null),
                new ClockDBManager$Companion$updateAlarm$3(alarm, onResult));
    }

    public static void updateAlarms(y_2 coroutineScope, List list, i6.b_2 callBack) {
        f_2.j(coroutineScope, "coroutineScope");
        a6.c_2 defWorldCities = ClockDBManager.defWorldCitiesLazy;
        AlarmDBManager$updateAlarms$1 onResult = new AlarmDBManager$updateAlarms$1(list, callBack);
        AppDBRepository.INSTANCE.launch(coroutineScope, new ClockDBManager$Companion$updateAlarms$1(list, null),
                new ClockDBManager$Companion$updateAlarms$2(onResult, null),
                new ClockDBManager$Companion$updateAlarms$3(onResult));
    }
}
