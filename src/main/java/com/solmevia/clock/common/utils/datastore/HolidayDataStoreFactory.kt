/*
 * Creates a new SkyDataStore named "holiday_data" each time it is invoked.
 */
package com.solmevia.clock.common.utils.datastore

import com.android.app_base.dataStore.SkyDataStore

object HolidayDataStoreFactory : () -> SkyDataStore {
    override fun invoke(): SkyDataStore {
        return SkyDataStore("holiday_data")
    }
}
