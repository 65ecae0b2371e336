package com.solmevia.clock.found

import com.android.app_base.BaseApplication
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DataStoreTest {
    @Test
    fun valuesComeBackUnderTheirTypeAndStringsCanBeRemoved() {
        val store = DataStoreUtil.getHolidayStore()
        store.putData("holiday_update_time", 1700000000000L)
        store.putData("holiday_data", "[]")
        assertEquals(1700000000000L, store.getData("holiday_update_time", -1L))
        assertEquals("[]", store.getData("holiday_data", ""))
        // an absent key gives the default
        assertEquals(7, store.getData("absent", 7))
        store.removeDataString("holiday_data")
        assertEquals("none", store.getData("holiday_data", "none"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aTypeTheStoreCannotHoldIsRefused() {
        DataStoreUtil.getHolidayStore().putData("list", listOf(1))
    }
}
