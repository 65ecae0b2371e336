package com.solmevia.clock.common.utils.datastore;

import a6.c_2;

import com.android.app_base.dataStore.SkyDataStore;

/**
 * Every store except powerOffTimeStore is held in a c_2 and read through getValue(); the getters
 * cast that value to SkyDataStore.
 */
public abstract class DataStoreUtil {
    public static final c_2 widgetDataStore = kotlin.a_2.c(DataStoreUtil$widgetDataStore$2.INSTANCE);
    public static final c_2 stopWatchDataStore = kotlin.a_2.c(DataStoreUtil$stopWatchDataStore$2.INSTANCE);
    public static final c_2 holidayDataStore = kotlin.a_2.c(DataStoreUtil$holidayDataStore$2.INSTANCE);
    public static final c_2 countdownStore = kotlin.a_2.c(DataStoreUtil$countdownStore$2.INSTANCE);
    /**
     * Built when the class initializes, unlike the other stores.
     */
    public static final SkyDataStore powerOffTimeStore = new SkyDataStore("power_off_time");
    public static final c_2 dbInitStore = kotlin.a_2.c(DataStoreUtil$dbInitStore$2.INSTANCE);
    public static final c_2 alarmAlertServiceStore = kotlin.a_2.c(DataStoreUtil$alarmAlertServiceStore$2.INSTANCE);
    public static final c_2 clockSettingsStore = kotlin.a_2.c(DataStoreUtil$clockSettingsStore$2.INSTANCE);

    public static final SkyDataStore getCountdownStore() {
        return (SkyDataStore) countdownStore.getValue();
    }

    public static final SkyDataStore getHolidayStore() {
        return (SkyDataStore) holidayDataStore.getValue();
    }

    public static final SkyDataStore getStopWatchStore() {
        return (SkyDataStore) stopWatchDataStore.getValue();
    }
}
