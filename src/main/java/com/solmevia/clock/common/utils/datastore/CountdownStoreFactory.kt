/*
 * Creates a new SkyDataStore named "countdown_data_store_name" on every invocation.
 */
package com.solmevia.clock.common.utils.datastore

import com.android.app_base.dataStore.SkyDataStore

object CountdownStoreFactory : () -> SkyDataStore {
    override fun invoke(): SkyDataStore {
        return SkyDataStore("countdown_data_store_name")
    }
}
