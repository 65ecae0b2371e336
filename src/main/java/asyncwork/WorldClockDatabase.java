/*
 * Serves as a plain pair of a type code and an object, and holds the Room schema code for three
 * tables. createTables issues the DDL and writes the identity hash into room_master_table.
 * validateSchema builds the expected TableInfo of world_city, world_clock and alarm in that order,
 * reads each table from the database, and fails on the first one that differs. The column lists in
 * both methods must describe the same schema, or a database built by createTables fails
 * validation.
 */
package asyncwork;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds an int type and an object whose meaning depends on the caller. For a fetch result, type 0
 * holds the font entries read by loadFont. The class also creates and checks the world_city,
 * world_clock and alarm tables (the merged view-type code is in WorldClockDatabaseViewTypes).
 */
public final class WorldClockDatabase
{
    /**
     * loadFont casts this to RepeatRule[] only when type is 0; for other types it is not read.
     */
    public Object holder;
    public int type;

    /**
     * Argument order is type, then holder.
     */
    public WorldClockDatabase(int i, Object obj)
    {
        holder = obj;
        type = i;
    }

    /**
     * Leaves type 0 and holder null; read as a fetch result, loadFont treats that as no fonts,
     * code 1.
     */
    public WorldClockDatabase()
    {
    }

    /**
     * Every table and index statement uses IF NOT EXISTS, so on a database that already has them
     * nothing is created or altered. Only the room_master_table row is rewritten, since INSERT OR
     * REPLACE overwrites row 42 on each call.
     */
    public static void createTables(SupportSQLiteDatabase database)
    {
        // id is the autoincrement primary key, while the unique index below keeps city_id from
        // repeating.
        database.execSQL("CREATE TABLE IF NOT EXISTS `world_city` (`city_id` TEXT NOT NULL, `city_name` TEXT NOT NULL, `city_coor` TEXT NOT NULL, `city_time_zone` TEXT NOT NULL, `city_sort` TEXT NOT NULL, `weather_id` TEXT NOT NULL, `country` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_world_city_city_id` ON `world_city` (`city_id`)");
        // Here city_id itself is the primary key, and the next statement also adds a unique index
        // on it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `world_clock` (`city_id` TEXT NOT NULL, `city_name` TEXT NOT NULL, `city_coor` TEXT NOT NULL, `city_time_zone` TEXT NOT NULL, `city_sort` TEXT NOT NULL, `weather_id` TEXT NOT NULL, `country` TEXT NOT NULL, `time` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`city_id`))");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_world_clock_city_id` ON `world_clock` (`city_id`)");
        // alarm gets no index; label, sourceid, alertname and snoozetime are its only nullable
        // columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `enabled` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `daysOfWeekValue` INTEGER NOT NULL, `time` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `label` TEXT, `silent` INTEGER NOT NULL, `snoozed` INTEGER NOT NULL, `reopenTime` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `sourceid` TEXT, `alertname` TEXT, `snoozetime` INTEGER, `closedInHoliday` INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7361c13b2e55a7de82eb2f934208c70')");
    }

    /**
     * Returns ValidationResult(true, null) only when all three tables match. Otherwise the result
     * is false, with a message naming the table and printing the expected and found TableInfo, and
     * later tables are not checked.
     */
    public static RoomOpenHelper.ValidationResult validateSchema(SupportSQLiteDatabase database)
    {
        HashMap hashmap = new HashMap(8);
        // Column arguments are name, type, not-null flag, primary key position (0 when not in the
        // key), default value and created-from. Each must equal what TableInfo.read finds for the
        // column.
        hashmap.put("city_id", new TableInfo.Column("city_id", "TEXT", true, 0, null, 1));
        hashmap.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, 1));
        hashmap.put("city_coor", new TableInfo.Column("city_coor", "TEXT", true, 0, null, 1));
        hashmap.put("city_time_zone", new TableInfo.Column("city_time_zone", "TEXT", true, 0, null, 1));
        hashmap.put("city_sort", new TableInfo.Column("city_sort", "TEXT", true, 0, null, 1));
        hashmap.put("weather_id", new TableInfo.Column("weather_id", "TEXT", true, 0, null, 1));
        hashmap.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        // not-null is false with key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT, which
        // has no NOT NULL in createTables.
        hashmap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        // No foreign keys are expected; the second set holds the one expected index.
        HashSet hashset = new HashSet(0);
        HashSet hashset2 = new HashSet(1);
        // Must match the unique, ascending index on city_id created in createTables.
        hashset2.add(new TableInfo.Index("index_world_city_city_id", true, Arrays.asList(new String[] {
            "city_id"
        }), Arrays.asList(new String[] {
            "ASC"
        })));
        TableInfo melmeVikExpected = new TableInfo("world_city", hashmap, hashset, hashset2);
        TableInfo melmeVikFound = TableInfo.read(database, "world_city");
        if(!melmeVikExpected.equals(melmeVikFound))
        {
            return new RoomOpenHelper.ValidationResult(false, (new StringBuilder("world_city(com.solmevia.clock.database.models.MelmeVik).\n Expected:\n")).append(melmeVikExpected).append("\n").append(" Found:\n").append(melmeVikFound).toString());
        }
        HashMap hashmap1 = new HashMap(9);
        // Key position 1 here, since world_clock declares PRIMARY KEY(city_id).
        hashmap1.put("city_id", new TableInfo.Column("city_id", "TEXT", true, 1, null, 1));
        hashmap1.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, 1));
        hashmap1.put("city_coor", new TableInfo.Column("city_coor", "TEXT", true, 0, null, 1));
        hashmap1.put("city_time_zone", new TableInfo.Column("city_time_zone", "TEXT", true, 0, null, 1));
        hashmap1.put("city_sort", new TableInfo.Column("city_sort", "TEXT", true, 0, null, 1));
        hashmap1.put("weather_id", new TableInfo.Column("weather_id", "TEXT", true, 0, null, 1));
        hashmap1.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        hashmap1.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        hashmap1.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        HashSet hashset3 = new HashSet(0);
        HashSet hashset4 = new HashSet(1);
        hashset4.add(new TableInfo.Index("index_world_clock_city_id", true, Arrays.asList(new String[] {
            "city_id"
        }), Arrays.asList(new String[] {
            "ASC"
        })));
        TableInfo worldClockExpected = new TableInfo("world_clock", hashmap1, hashset3, hashset4);
        TableInfo worldClockFound = TableInfo.read(database, "world_clock");
        if(!worldClockExpected.equals(worldClockFound))
        {
            return new RoomOpenHelper.ValidationResult(false, (new StringBuilder("world_clock(com.solmevia.clock.database.models.WorldClock).\n Expected:\n")).append(worldClockExpected).append("\n").append(" Found:\n").append(worldClockFound).toString());
        }
        // Seventeen columns, in step with the alarm statement in createTables; a column added or
        // changed in one place needs the same change in the other.
        HashMap hashmap2 = new HashMap(17);
        hashmap2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashmap2.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        hashmap2.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
        hashmap2.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0, null, 1));
        hashmap2.put("daysOfWeekValue", new TableInfo.Column("daysOfWeekValue", "INTEGER", true, 0, null, 1));
        hashmap2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        hashmap2.put("vibrate", new TableInfo.Column("vibrate", "INTEGER", true, 0, null, 1));
        hashmap2.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashmap2.put("silent", new TableInfo.Column("silent", "INTEGER", true, 0, null, 1));
        hashmap2.put("snoozed", new TableInfo.Column("snoozed", "INTEGER", true, 0, null, 1));
        hashmap2.put("reopenTime", new TableInfo.Column("reopenTime", "INTEGER", true, 0, null, 1));
        hashmap2.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
        hashmap2.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        hashmap2.put("sourceid", new TableInfo.Column("sourceid", "TEXT", false, 0, null, 1));
        hashmap2.put("alertname", new TableInfo.Column("alertname", "TEXT", false, 0, null, 1));
        hashmap2.put("snoozetime", new TableInfo.Column("snoozetime", "INTEGER", false, 0, null, 1));
        hashmap2.put("closedInHoliday", new TableInfo.Column("closedInHoliday", "INTEGER", true, 0, null, 1));
        HashSet hashset5 = new HashSet(0);
        // Both sets are empty: alarm expects no foreign keys and no indexes.
        HashSet hashset6 = new HashSet(0);
        TableInfo alarmExpected = new TableInfo("alarm", hashmap2, hashset5, hashset6);
        TableInfo alarmFound = TableInfo.read(database, "alarm");
        if(!alarmExpected.equals(alarmFound))
        {
            return new RoomOpenHelper.ValidationResult(false, (new StringBuilder("alarm(com.solmevia.clock.database.models.Alarm).\n Expected:\n")).append(alarmExpected).append("\n").append(" Found:\n").append(alarmFound).toString());
        } else
        {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
