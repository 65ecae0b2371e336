/*
 * Runs one of six Room database operations, chosen by type, when call() is invoked, and returns
 * the result to whoever executes the Callable. call() sends reads (types 0, 4 and any unlisted
 * value) to queryList() and list inserts (types 1 and 3) to runUnitTransaction(), and it handles
 * the single Alarm insert (type 2) itself. Reads map each cursor row by column name into an Alarm,
 * MelmeVik or WorldClock. Writes run inside a database transaction that commits only if every step
 * succeeds. obj and arg are cast to the DAO and input the type expects, so a mismatched pair fails
 * with ClassCastException before any database work.
 */
package app.alarm

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.melmevik.MelmeVik
import app.melmevik.WorldClock
import com.solmevia.clock.database.models.Alarm
import java.util.concurrent.Callable

// type selects the DAO operation; obj is the DAO and arg its input
class DatabaseQueryCallable(
    val obj: Any?,
    val type: Int,
    val arg: Any?
) : Callable<Any?> {
    /**
     * The result is an ArrayList for reads, Unit for list inserts and the new row id as a Long for
     * type 2, so callers must cast it to match the type they passed.
     */
    override fun call(): Any? {
        when (type) {
            0 -> return queryList()
            1 -> return runUnitTransaction()
            2 -> {
                val dao = obj as AlarmDao
                val db = dao.database
                // The transaction opens before the statement is acquired so the insert and its
                // commit form one unit. If anything below throws, the finally calls endTransaction
                // without setTransactionSuccessful and the insert is rolled back.
                db.beginTransaction()
                try {
                    val adapter = dao.insertAdapter
                    val alarm = arg as Alarm
                    // The adapter hands out a reusable compiled statement. The inner finally
                    // returns it with release even when bind or executeInsert throws, so a failed
                    // insert does not leave it held.
                    val statement = adapter.acquire()
                    val id: Long
                    try {
                        adapter.bind(statement, alarm)
                        // executeInsert gives the rowid of the new row, or -1 if SQLite reports
                        // failure without throwing, and that value is what call() returns.
                        id = statement.executeInsert()
                    } finally {
                        adapter.release(statement)
                    }
                    // The transaction is marked successful only after the statement is released,
                    // so the commit happens in the outer finally just before id is handed back.
                    db.setTransactionSuccessful()
                    return id
                } finally {
                    db.endTransaction()
                }
            }

            // Type 3 shares runUnitTransaction with type 1, and that method's else branch treats
            // it as a MelmeVik list insert.
            3 -> return runUnitTransaction()
            4 -> return queryList()

            else -> return queryList()
        }
    }

    /**
     * Type 0 reads Alarm rows, 4 reads MelmeVik rows, and every other type reads WorldClock rows.
     * call() never routes types 1 to 3 here.
     */
    fun queryList(): ArrayList<*> {
        // Each branch follows the same steps: cast obj to its DAO and arg to a RoomSQLiteQuery,
        // run the query, resolve column indices by name once, map rows in cursor order, then close
        // the cursor and release the query even on failure.
        when (type) {
            0 -> {
                val dao = obj as AlarmDao
                val query = arg as RoomSQLiteQuery
                // The query runs outside any transaction, and this method owns the returned cursor
                // until the finally closes it.
                val c = dao.database.query(query)
                try {
                    // Indices are looked up by name, so column order in the SELECT does not
                    // matter. A column missing from the result makes getColumnIndexOrThrow throw
                    // IllegalArgumentException before any row is read, so every query for this
                    // branch must select all seventeen columns.
                    val _cursorIndexOfId = getColumnIndexOrThrow(c, "id")
                    val _cursorIndexOfEnabled = getColumnIndexOrThrow(c, "enabled")
                    val _cursorIndexOfHour = getColumnIndexOrThrow(c, "hour")
                    val _cursorIndexOfMinutes = getColumnIndexOrThrow(c, "minutes")
                    val _cursorIndexOfDaysOfWeek = getColumnIndexOrThrow(c, "daysOfWeekValue")
                    val _cursorIndexOfTime = getColumnIndexOrThrow(c, "time")
                    val _cursorIndexOfVibrate = getColumnIndexOrThrow(c, "vibrate")
                    val _cursorIndexOfLabel = getColumnIndexOrThrow(c, "label")
                    val _cursorIndexOfSilent = getColumnIndexOrThrow(c, "silent")
                    val _cursorIndexOfSnoozed = getColumnIndexOrThrow(c, "snoozed")
                    val _cursorIndexOfReopenTime = getColumnIndexOrThrow(c, "reopenTime")
                    val _cursorIndexOfDirty = getColumnIndexOrThrow(c, "dirty")
                    val _cursorIndexOfDeleted = getColumnIndexOrThrow(c, "deleted")
                    val _cursorIndexOfSourceid = getColumnIndexOrThrow(c, "sourceid")
                    // The alertname column feeds _tmpSavedName, so here the column name and the
                    // variable name differ.
                    val _cursorIndexOfSavedName = getColumnIndexOrThrow(c, "alertname")
                    val _cursorIndexOfSnoozeTime = getColumnIndexOrThrow(c, "snoozetime")
                    val _cursorIndexOfClosedInHoliday = getColumnIndexOrThrow(c, "closedInHoliday")
                    // The list is sized from the cursor's row count, so adding rows never regrows
                    // it. A query with no rows returns an empty list, not null.
                    val _result =
                        ArrayList<Alarm>(c.count)
                    // The cursor starts before the first row, so moveToNext both advances to each
                    // row and ends the loop after the last one.
                    while (c.moveToNext()) {
                        val _item: Alarm
                        val _tmpId: Int?
                        if (c.isNull(_cursorIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = c.getInt(_cursorIndexOfId)
                        }
                        val _tmpEnabled: Boolean
                        val _tmp: Int
                        // Flags are stored as integers and any non-zero value reads as true, so 1
                        // or 2 give true and only 0 gives false. The same holds for vibrate,
                        // silent, snoozed, dirty, deleted and closedInHoliday.
                        _tmp = c.getInt(_cursorIndexOfEnabled)
                        _tmpEnabled = _tmp != 0
                        val _tmpHour: Int
                        // hour, minutes, daysOfWeekValue, time and reopenTime are read without an
                        // isNull check into non-null Int and Long locals.
                        _tmpHour = c.getInt(_cursorIndexOfHour)
                        val _tmpMinutes: Int
                        _tmpMinutes = c.getInt(_cursorIndexOfMinutes)
                        val _tmpDaysOfWeek: Int
                        _tmpDaysOfWeek = c.getInt(_cursorIndexOfDaysOfWeek)
                        val _tmpTime: Long
                        _tmpTime = c.getLong(_cursorIndexOfTime)
                        val _tmpVibrate: Boolean
                        val _tmp_1: Int
                        _tmp_1 = c.getInt(_cursorIndexOfVibrate)
                        _tmpVibrate = _tmp_1 != 0
                        val _tmpLabel: String?
                        if (c.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null
                        } else {
                            _tmpLabel = c.getString(_cursorIndexOfLabel)
                        }
                        val _tmpSilent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = c.getInt(_cursorIndexOfSilent)
                        _tmpSilent = _tmp_2 != 0
                        val _tmpSnoozed: Boolean
                        val _tmp_3: Int
                        _tmp_3 = c.getInt(_cursorIndexOfSnoozed)
                        _tmpSnoozed = _tmp_3 != 0
                        val _tmpReopenTime: Long
                        _tmpReopenTime = c.getLong(_cursorIndexOfReopenTime)
                        val _tmpDirty: Boolean
                        val _tmp_4: Int
                        _tmp_4 = c.getInt(_cursorIndexOfDirty)
                        _tmpDirty = _tmp_4 != 0
                        val _tmpDeleted: Boolean
                        val _tmp_5: Int
                        _tmp_5 = c.getInt(_cursorIndexOfDeleted)
                        _tmpDeleted = _tmp_5 != 0
                        val _tmpSourceid: String?
                        if (c.isNull(_cursorIndexOfSourceid)) {
                            _tmpSourceid = null
                        } else {
                            _tmpSourceid = c.getString(_cursorIndexOfSourceid)
                        }
                        val _tmpSavedName: String?
                        if (c.isNull(_cursorIndexOfSavedName)) {
                            _tmpSavedName = null
                        } else {
                            _tmpSavedName = c.getString(_cursorIndexOfSavedName)
                        }
                        val _tmpSnoozeTime: Long?
                        if (c.isNull(_cursorIndexOfSnoozeTime)) {
                            _tmpSnoozeTime = null
                        } else {
                            _tmpSnoozeTime = c.getLong(_cursorIndexOfSnoozeTime)
                        }
                        val _tmpClosedInHoliday: Boolean
                        val _tmp_6: Int
                        _tmp_6 = c.getInt(_cursorIndexOfClosedInHoliday)
                        _tmpClosedInHoliday = _tmp_6 != 0
                        // Arguments are positional, so their order must match Alarm's constructor.
                        // Swapping two same-typed values such as hour and minutes would still
                        // compile and store each in the other's field.
                        _item = Alarm(
                            _tmpId,
                            _tmpEnabled,
                            _tmpHour,
                            _tmpMinutes,
                            _tmpDaysOfWeek,
                            _tmpTime,
                            _tmpVibrate,
                            _tmpLabel,
                            _tmpSilent,
                            _tmpSnoozed,
                            _tmpReopenTime,
                            _tmpDirty,
                            _tmpDeleted,
                            _tmpSourceid,
                            _tmpSavedName,
                            _tmpSnoozeTime,
                            _tmpClosedInHoliday
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor is closed before the query is released. release returns the
                    // RoomSQLiteQuery to Room's shared pool, so the caller must not use that query
                    // after this call.
                    c.close()
                    query.release()
                }
            }

            4 -> {
                val dao = obj as MelmeVikDao

                val query = arg as RoomSQLiteQuery
                // This branch has the same lifecycle as the Alarm branch: the finally closes the
                // cursor and releases the query whether mapping succeeds or throws.
                val c = dao.database.query(query)
                try {
                    val _cursorIndexOfCityId = getColumnIndexOrThrow(c, "city_id")
                    val _cursorIndexOfCityName = getColumnIndexOrThrow(c, "city_name")
                    val _cursorIndexOfCityCoor = getColumnIndexOrThrow(c, "city_coor")
                    val _cursorIndexOfCityTimeZone = getColumnIndexOrThrow(c, "city_time_zone")
                    val _cursorIndexOfCitySort = getColumnIndexOrThrow(c, "city_sort")
                    val _cursorIndexOfWeatherId = getColumnIndexOrThrow(c, "weather_id")
                    val _cursorIndexOfCountry = getColumnIndexOrThrow(c, "country")
                    // id is read last and passed last to MelmeVik, matching its constructor
                    // position.
                    val _cursorIndexOfId = getColumnIndexOrThrow(c, "id")

                    // Unlike the Alarm branch, every MelmeVik column, id included, goes through
                    // isNull, so any of the eight values may come back null.
                    val _result =
                        ArrayList<MelmeVik>(c.count)
                    while (c.moveToNext()) {
                        val _item: MelmeVik
                        val _tmpCityId: String?
                        if (c.isNull(_cursorIndexOfCityId)) {
                            _tmpCityId = null
                        } else {
                            _tmpCityId = c.getString(_cursorIndexOfCityId)
                        }
                        val _tmpCityName: String?
                        if (c.isNull(_cursorIndexOfCityName)) {
                            _tmpCityName = null
                        } else {
                            _tmpCityName = c.getString(_cursorIndexOfCityName)
                        }
                        val _tmpCityCoor: String?
                        if (c.isNull(_cursorIndexOfCityCoor)) {
                            _tmpCityCoor = null
                        } else {
                            _tmpCityCoor = c.getString(_cursorIndexOfCityCoor)
                        }
                        val _tmpCityTimeZone: String?
                        if (c.isNull(_cursorIndexOfCityTimeZone)) {
                            _tmpCityTimeZone = null
                        } else {
                            _tmpCityTimeZone = c.getString(_cursorIndexOfCityTimeZone)
                        }
                        val _tmpCitySort: String?
                        if (c.isNull(_cursorIndexOfCitySort)) {
                            _tmpCitySort = null
                        } else {
                            _tmpCitySort = c.getString(_cursorIndexOfCitySort)
                        }
                        val _tmpWeatherId: String?
                        if (c.isNull(_cursorIndexOfWeatherId)) {
                            _tmpWeatherId = null
                        } else {
                            _tmpWeatherId = c.getString(_cursorIndexOfWeatherId)
                        }
                        val _tmpCountry: String?
                        if (c.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = c.getString(_cursorIndexOfCountry)
                        }
                        val _tmpId: Int?
                        if (c.isNull(_cursorIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = c.getInt(_cursorIndexOfId)
                        }
                        // Positional again: the order must match MelmeVik's constructor, and all
                        // eight values are strings except the trailing id.
                        _item = MelmeVik(
                            _tmpCityId, _tmpCityName, _tmpCityCoor,
                            _tmpCityTimeZone, _tmpCitySort, _tmpWeatherId, _tmpCountry, _tmpId
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    c.close()
                    query.release()
                }
            }

            else -> {
                // WorldClock rows carry the same seven nullable string columns as MelmeVik, plus
                // time and sort, and have no id column.
                val dao = obj as WorldClockDao

                val query = arg as RoomSQLiteQuery
                val c = dao.database.query(query)
                try {
                    val _cursorIndexOfCityId = getColumnIndexOrThrow(c, "city_id")
                    val _cursorIndexOfCityName = getColumnIndexOrThrow(c, "city_name")
                    val _cursorIndexOfCityCoor = getColumnIndexOrThrow(c, "city_coor")
                    val _cursorIndexOfCityTimeZone = getColumnIndexOrThrow(c, "city_time_zone")
                    val _cursorIndexOfCitySort = getColumnIndexOrThrow(c, "city_sort")
                    val _cursorIndexOfWeatherId = getColumnIndexOrThrow(c, "weather_id")
                    val _cursorIndexOfCountry = getColumnIndexOrThrow(c, "country")
                    // time and sort are read without an isNull check into a non-null Long and Int.
                    val _cursorIndexOfTime = getColumnIndexOrThrow(c, "time")
                    val _cursorIndexOfSort = getColumnIndexOrThrow(c, "sort")

                    val _result =
                        ArrayList<WorldClock>(c.count)
                    while (c.moveToNext()) {
                        val _item: WorldClock
                        val _tmpCityId: String?
                        if (c.isNull(_cursorIndexOfCityId)) {
                            _tmpCityId = null
                        } else {
                            _tmpCityId = c.getString(_cursorIndexOfCityId)
                        }
                        val _tmpCityName: String?
                        if (c.isNull(_cursorIndexOfCityName)) {
                            _tmpCityName = null
                        } else {
                            _tmpCityName = c.getString(_cursorIndexOfCityName)
                        }
                        val _tmpCityCoor: String?
                        if (c.isNull(_cursorIndexOfCityCoor)) {
                            _tmpCityCoor = null
                        } else {
                            _tmpCityCoor = c.getString(_cursorIndexOfCityCoor)
                        }
                        val _tmpCityTimeZone: String?
                        if (c.isNull(_cursorIndexOfCityTimeZone)) {
                            _tmpCityTimeZone = null
                        } else {
                            _tmpCityTimeZone = c.getString(_cursorIndexOfCityTimeZone)
                        }
                        val _tmpCitySort: String?
                        if (c.isNull(_cursorIndexOfCitySort)) {
                            _tmpCitySort = null
                        } else {
                            _tmpCitySort = c.getString(_cursorIndexOfCitySort)
                        }
                        val _tmpWeatherId: String?
                        if (c.isNull(_cursorIndexOfWeatherId)) {
                            _tmpWeatherId = null
                        } else {
                            _tmpWeatherId = c.getString(_cursorIndexOfWeatherId)
                        }
                        val _tmpCountry: String?
                        if (c.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = c.getString(_cursorIndexOfCountry)
                        }
                        val _tmpTime: Long
                        _tmpTime = c.getLong(_cursorIndexOfTime)
                        val _tmpSort: Int
                        _tmpSort = c.getInt(_cursorIndexOfSort)
                        // This call is positional like the others: seven strings, then time, then
                        // sort, in WorldClock's constructor order.
                        _item = WorldClock(
                            _tmpCityId, _tmpCityName, _tmpCityCoor,
                            _tmpCityTimeZone, _tmpCitySort, _tmpWeatherId, _tmpCountry, _tmpTime,
                            _tmpSort
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The same close-then-release order as the other branches ends this query's
                    // lifecycle.
                    c.close()
                    query.release()
                }
            }
        }
    }

    /**
     * Type 1 inserts a List<Alarm>. Every other type, which call() sends here only as 3, inserts a
     * List<MelmeVik>. The rows are committed together or not at all.
     */
    fun runUnitTransaction(): Unit {
        // Both branches cast obj to a DAO and arg to a List. Because of generic erasure, the cast
        // checks only that arg is a List, not its element type.
        when (type) {
            1 -> {
                val dao = obj as AlarmDao
                val db = dao.database
                // The whole list goes through insertAdapter.insert inside one transaction. An
                // exception on any row ends the transaction without setTransactionSuccessful, so
                // none of the rows are kept.
                db.beginTransaction()
                try {
                    dao.insertAdapter.insert(arg as List<Alarm>)
                    db.setTransactionSuccessful()
                    // Returning from inside try still runs the finally, where endTransaction
                    // commits because the transaction was marked successful.
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }


            else -> {
                // MelmeVik inserts use the same begin, insert, mark and end order as the Alarm
                // branch. An empty list begins and commits a transaction that writes nothing.
                val dao = obj as MelmeVikDao
                val db = dao.database
                db.beginTransaction()
                try {
                    dao.insertAdapter.insert(arg as List<MelmeVik>)
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
        }
    }

}
