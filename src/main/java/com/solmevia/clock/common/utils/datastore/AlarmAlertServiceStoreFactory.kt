/*
 * Creates a new SkyDataStore named "alarm_alert_service" each time it is invoked.
 */
package com.solmevia.clock.common.utils.datastore

import com.android.app_base.dataStore.SkyDataStore

object AlarmAlertServiceStoreFactory : () -> SkyDataStore {
    override fun invoke(): SkyDataStore {
        return SkyDataStore("alarm_alert_service")
    }
}
