/*
 * Creates a new SkyDataStore named "stop_watch_data_store" each time it is invoked.
 */
package com.solmevia.clock.common.utils.datastore

import com.android.app_base.dataStore.SkyDataStore

object StopWatchDataStoreFactory : () -> SkyDataStore {
    override fun invoke(): SkyDataStore {
        return SkyDataStore("stop_watch_data_store")
    }
}
