/*
 * Looks up the SkyLocation service by its provider name twice. The first lookup, before the core
 * service is installed, must give null. The second must answer with the last known GPS fix that
 * the test plants in the shadow LocationManager.
 */
package com.solmevia.clock.ipc

import android.location.Location
import android.location.LocationManager
import com.solmevia.clock.installCoreService
import com.solmevia.location.pub.api.SkyLocation
import com.solmevia.mscoreclientsdk.MsCoreManager
import lookup.ServiceLookup
import lookup.ServiceLookupConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MsCoreServicesTest {

    /**
     * Builds a new ServiceLookup on each call, configured only with the provider name that the
     * core service is expected to register.
     */
    private fun lookUpLocation() = ServiceLookup(ServiceLookupConfig().apply {
        setProvider("com.solmevia.mscoreservice.SkyLocationProvider")
    }).getService(SkyLocation::class.java)

    @Test
    fun aMissingProviderGivesNoServiceAndTheCoreServiceAnswersFromTheLocationManager() {
        resetSkyRanger()
        val app = RuntimeEnvironment.getApplication()
        MsCoreManager.initialize(app)
        assertNull(lookUpLocation())

        installCoreService(app)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737 })
        // A delta of 0.0 asks for exactly the planted longitude, so a location taken from any
        // other source fails.
        assertEquals(121.4737, lookUpLocation()!!.lastLocation!!.longitude, 0.0)
    }
}
