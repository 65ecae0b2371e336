/*
 * Writes and reads rows directly through the DAOs of an in-memory AppDataBase. The rows are
 * alarms, deleted by id; a world city; and a world clock that is inserted and then deleted, with
 * the delete checked by a raw query on its table.
 */
package com.solmevia.clock.alarms

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.melmevik.MelmeVik
import app.melmevik.WorldClock
import com.solmevia.clock.database.AppDataBase
import com.solmevia.clock.database.models.Alarm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {
    /**
     * Room would otherwise reject queries on the main thread, which is where these direct DAO
     * calls run.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase::class.java)
        .allowMainThreadQueries().build()

    @Test
    fun tablesOfTheSchemaKeepTheirRows() {
        val dao = db.alarmDao()
        dao.insertAlarms(listOf(Alarm(hour = 9, minutes = 5, daysOfWeekValue = 0, time = 0L, label = "b"),
            Alarm(hour = 7, minutes = 30, daysOfWeekValue = 31, time = 0L, label = "a", snoozetime = 5L)))
        // Ids follow insertion order, so sorting by id gives "b" then "a". The second row keeps
        // its snoozetime of 5.
        val alarms = dao.getAlarms().sortedBy { it.id }
        assertEquals(listOf("b", "a"), alarms.map { it.label })
        assertEquals(5L, alarms[1].snoozetime)
        dao.deleteAlarmById(alarms[0].id!!)
        assertEquals(listOf("a"), dao.getAlarms().map { it.label })

        val cities = db.melmeVikDao()
        cities.insertAdapter.insert(listOf(MelmeVik("1", "Oslo", "0,0", "Europe/Oslo", "O", "NO")))
        assertEquals("Europe/Oslo", cities.getAllWorldCities().single().timeZone)

        val clocks = db.worldClockDao()
        val clock = WorldClock("1", "Oslo", "0,0", "Europe/Oslo", "O", "", "NO", 1L, 0)
        clocks.insertAdapter.insert(clock)
        clocks.delete(clock)
        // The delete is checked with SQL on the world_clock table rather than through the DAO.
        assertEquals(0, db.query("SELECT * FROM world_clock", null).count)
    }
}
