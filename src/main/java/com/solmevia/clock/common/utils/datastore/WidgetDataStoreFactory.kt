/*
 * Creates a new SkyDataStore named "clock" each time it is invoked.
 */
package com.solmevia.clock.common.utils.datastore

import com.android.app_base.dataStore.SkyDataStore

object WidgetDataStoreFactory : () -> SkyDataStore {
    override fun invoke(): SkyDataStore {
        return SkyDataStore("clock")
    }
}
