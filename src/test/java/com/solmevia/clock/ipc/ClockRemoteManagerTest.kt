/*
 * Checks that ClockRemoteManager.getServiceVersion, asked with the test Application, reports
 * SERVICE_VERSION_V2 for the clock's provider.
 */
package com.solmevia.clock.ipc

import com.solmevia.skyclocklib.ipc.ClockRemoteManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClockRemoteManagerTest {

    @Test
    fun anotherAppReadsTheServiceVersionOfTheClocksProvider() {
        assertEquals(ClockRemoteManager.SERVICE_VERSION_V2, ClockRemoteManager.getServiceVersion(RuntimeEnvironment.getApplication()))
    }
}
