/*
 * Exercises MelmeVikManager against a fresh in-memory Room database: first-run seeding, adding,
 * reordering and deleting clocks, and merging a restored list. Manager calls run on an IO scope
 * and report through callbacks, so the test wraps them with await, or polls with eventually for
 * calls that take no callback. The manager keeps in-memory lists of clocks and cities alongside
 * the database, so setUp clears those lists when it swaps in the new database, and each test
 * starts empty.
 */
package com.solmevia.clock.world

import androidx.room.Room
import app.melmevik.MelmeVik
import app.melmevik.WorldClock
import com.android.app_base.BaseApplication
import com.solmevia.clock.await
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.AppDataBase
import com.solmevia.clock.database.managers.MelmeVikManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WorldClockDataTest {
    private val scope = CoroutineScope(Dispatchers.IO)

    @Before
    fun freshDatabase() {
        // Each test gets its own database, so rows never carry over between tests.
        AppDBRepository.dataBase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase::class.java).build()
        MelmeVikManager.worldClocks.clear()
        MelmeVikManager.worldCities.clear()
    }

    /**
     * Retries the check up to 100 times, 50 ms apart, then runs it once more so that its assertion
     * error is what fails the test.
     */
    private fun eventually(check: () -> Unit) {
        for (i in 0 until 100) {
            try {
                return check()
            } catch (e: AssertionError) {
                Thread.sleep(50)
            }
        }
        check()
    }

    private fun clocks() = await<List<WorldClock>> { MelmeVikManager.getAllWorldClock(scope, it) }.toList()

    private fun city(id: String, name: String) = MelmeVik(id, name, "0,0", "UTC", name.uppercase(), "")

    @Test
    fun aFreshStartFillsTheCitiesAndSeedsTheTwoDefaultClocks() {
        // With isFirst set to true, reloading seeds the two default clocks and then clears the
        // flag, as checked below.
        DataStoreUtil.dbInitStore.value.putData("isFirst", true)
        MelmeVikManager.reloadWorldCities(RuntimeEnvironment.getApplication())
        // reloadWorldCities takes no callback, so the test polls until both default clocks are
        // stored.
        eventually { assertEquals(listOf("101010100", "201000399"), clocks().map { it.cityId }) }
        val seeded = clocks()
        assertEquals(listOf("Asia/Shanghai", "Europe/London"), seeded.map { it.cityTimeZone })
        assertFalse(DataStoreUtil.dbInitStore.value.getData("isFirst", true))
        val cities = await<List<MelmeVik>> { MelmeVikManager.getAllWorldCities(scope, it) }
        // every city of the arrays but the skipped 201001289
        assertEquals(40, cities.size)
        assertFalse(cities.any { it.cityId == "201001289" })
        assertEquals("Pacific/Kiritimati", cities.single { it.cityName == "Kiritimati" }.timeZone)
    }

    @Test
    fun clocksAreAddedDeletedAndReordered() {
        for (name in listOf("Oslo", "Lima", "Pune")) {
            // Each add reports true, and sort values follow the order of insertion: 0, 1, 2.
            assertTrue(await { MelmeVikManager.addWorldClock(scope, city(name.lowercase(), name), it) })
        }
        assertEquals(listOf("Oslo" to 0, "Lima" to 1, "Pune" to 2), clocks().map { it.cityName to it.sort })

        // the edit screen moves Pune up and writes the clocks whose sort changed
        val inMemory = MelmeVikManager.worldClocks
        // The swap acts on the manager's own list. Renumbering then changes only Pune (2 to 1) and
        // Lima (1 to 2), so only those two clocks are written.
        java.util.Collections.swap(inMemory, 1, 2)
        val changed = ArrayList<WorldClock>()
        inMemory.forEachIndexed { i, clock -> if (clock.sort != i) { clock.sort = i; changed.add(clock) } }
        MelmeVikManager.updateWorldClock(scope, changed)
        // updateWorldClock takes no callback, so the test polls; the in-memory list already holds
        // the new order.
        eventually { assertEquals(listOf("Oslo", "Pune", "Lima"), clocks().map { it.cityName }) }
        assertEquals(listOf("Oslo", "Pune", "Lima"), MelmeVikManager.worldClocks.map { it.cityName })

        val pune = MelmeVikManager.worldClocks[1]
        // Deleting removes the clock from both the database and the in-memory list.
        assertTrue(await { MelmeVikManager.deleteWorldClock(pune, it, scope) })
        assertEquals(listOf("Oslo", "Lima"), clocks().map { it.cityName })
        assertEquals(listOf("Oslo", "Lima"), MelmeVikManager.worldClocks.map { it.cityName })
    }

    @Test
    fun aRestoredListAddsNewCitiesUpToThirtySixClocks() {
        assertTrue(await { MelmeVikManager.addWorldClock(scope, city("c0", "C0"), it) })
        // Forty restored clocks, c0 to c39, each with a sort equal to its index.
        val restored = (0 until 40).map { WorldClock("c$it", "C$it", "0,0", "UTC", "C$it", "", "", 0L, it) }
        await<Unit> { done -> MelmeVikManager.addWorldClockList(scope, restored) { done(Unit) } }
        val stored = clocks()
        // The list is capped at 36 clocks: c0 is kept once, and c1 to c35 follow it, with the rest
        // dropped.
        assertEquals(36, stored.size)
        // c0 was there already; the others follow it in their own order
        assertEquals((0 until 36).map { "c$it" }, stored.map { it.cityId })
        assertEquals(1, stored.count { it.cityId == "c0" })
    }
}
