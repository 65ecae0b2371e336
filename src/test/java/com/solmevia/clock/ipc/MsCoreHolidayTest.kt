/*
 * Checks that holiday data put into the core service reaches a client through MsCoreManager. The
 * steps run in order: the service is installed and seeded with three holidays, the manager is
 * initialized, and its lazy holiday service is rebuilt. Then getHolidays is called and its
 * callback is awaited with a latch. The query range starts after the first holiday's date, so only
 * the two later holidays come back, grouped under their year.
 */
package com.solmevia.clock.ipc

import com.solmevia.mscore.holiday.Holiday
import com.solmevia.mscore.holiday.HolidayCallback
import com.solmevia.mscore.holiday.HolidayService
import com.solmevia.mscoreclientsdk.MsCoreManager
import com.solmevia.clock.installCoreService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MsCoreHolidayTest {

    /**
     * Calendar months start at 0, so the given month is shifted down by one. clear() drops the
     * current time of day, so each Date falls at midnight and equals the one built for the
     * expected holidays.
     */
    private fun date(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.time


    @Test
    fun holidaysComeFromTheCoreServiceThroughItsProvider() {
        resetSkyRanger()
        installCoreService(RuntimeEnvironment.getApplication())
        val nationalDay = Holiday(date(2026, 10, 1), "National Day", false)
        val swappedWorkday = Holiday(date(2026, 10, 10), "National Day", true)
        HolidayService.setHolidays(listOf(Holiday(date(2025, 10, 1), "National Day", false), nationalDay, swappedWorkday))
        MsCoreManager.initialize(RuntimeEnvironment.getApplication())
        // ClockApp started before the core service was installed here: look the service up again
        MsCoreManager.holidayServiceDelegate.lazyValue = MsCoreManager.holidayServiceDelegate.createLazy()

        val latch = CountDownLatch(1)
        var received: Map<Int, List<Holiday>>? = null
        MsCoreManager.holidayService.getHolidays(date(2025, 12, 1), date(2026, 12, 1), object : HolidayCallback {
            override fun onSuccess(data: Map<Int, List<Holiday>>?) {
                received = data
                latch.countDown()
            }

            // onError also releases the latch but leaves received as null, so the final
            // assertEquals fails instead of the test waiting.
            override fun onError(e: Exception?) = latch.countDown()
        })

        // The ten-second bound turns a callback that never arrives into a failed assertion instead
        // of a hung test.
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        assertEquals(mapOf(2026 to listOf(nationalDay, swappedWorkday)), received)
    }
}
