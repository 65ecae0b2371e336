/*
 * Holds the app's named SkyDataStore instances as static fields. Each Lazy runs its factory on the
 * first getValue() call. Kotlin's default lazy mode is synchronized, so one instance is created
 * even when threads race. Three stores have static getters; the others are read through their
 * fields.
 */
package com.solmevia.clock.common.utils.datastore;

import com.android.app_base.dataStore.SkyDataStore;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Every store except powerOffTimeStore is held in a Lazy and read through getValue().
 */
public abstract class DataStoreUtil {
    public static final Lazy<SkyDataStore> widgetDataStore = LazyKt.lazy(WidgetDataStoreFactory.INSTANCE);
    public static final Lazy<SkyDataStore> stopWatchDataStore = LazyKt.lazy(StopWatchDataStoreFactory.INSTANCE);
    public static final Lazy<SkyDataStore> holidayDataStore = LazyKt.lazy(HolidayDataStoreFactory.INSTANCE);
    public static final Lazy<SkyDataStore> countdownStore = LazyKt.lazy(CountdownStoreFactory.INSTANCE);
    /**
     * Built eagerly when DataStoreUtil is first loaded, under the name "power_off_time", unlike
     * the lazily created stores.
     */
    public static final SkyDataStore powerOffTimeStore = new SkyDataStore("power_off_time");
    public static final Lazy<SkyDataStore> dbInitStore = LazyKt.lazy(DbInitStoreFactory.INSTANCE);
    public static final Lazy<SkyDataStore> alarmAlertServiceStore = LazyKt.lazy(AlarmAlertServiceStoreFactory.INSTANCE);
    public static final Lazy<SkyDataStore> clockSettingsStore = LazyKt.lazy(ClockSettingsStoreFactory.INSTANCE);

    /**
     * The first call runs CountdownStoreFactory. Later calls return the same instance.
     */
    public static final SkyDataStore getCountdownStore() {
        return countdownStore.getValue();
    }

    public static final SkyDataStore getHolidayStore() {
        return holidayDataStore.getValue();
    }

    public static final SkyDataStore getStopWatchStore() {
        return stopWatchDataStore.getValue();
    }
}
