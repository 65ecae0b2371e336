/*
 * Creates a new SkyDataStore named "db_init" each time it is invoked.
 */
package com.solmevia.clock.common.utils.datastore

import com.android.app_base.dataStore.SkyDataStore

object DbInitStoreFactory : () -> SkyDataStore {
    override fun invoke(): SkyDataStore {
        return SkyDataStore("db_init")
    }
}
