/*
 * Turns alarm, world-city and world-clock objects into INSERT OR REPLACE statements for Room.
 * Room's EntityInsertionAdapter compiles the SQL from createQuery() and then calls bind() for each
 * entity before executing it, so the number of placeholders in a kind's SQL must equal the highest
 * index that bind() fills for that kind. Because of OR REPLACE, inserting an object whose key
 * clashes with a stored row replaces that row instead of failing.
 */
package app.alarm;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.melmevik.MelmeVik;
import app.melmevik.WorldClock;

import com.solmevia.clock.database.AppDataBase;
import com.solmevia.clock.database.models.Alarm;


/**
 * One adapter class serves three tables. kind picks both the SQL in createQuery() and the binding in bind(), so
 * the two switches must stay in step. Each parameter index follows the column order of its INSERT:
 * alarm binds 17 values, world_city 8, world_clock 9.
 */
public final class AlarmInsertAdapter extends EntityInsertionAdapter<Object> {

    // 0: alarm, 1: world_city, otherwise world_clock
    public final int kind;
    /**
     * AlarmDao passes itself here when it builds its kind 0 adapter.
     */
    public final Object owner;

    public AlarmInsertAdapter(Object obj, AppDataBase appDataBase, int i) {
        super(appDataBase);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // With OR REPLACE, re-inserting an edited alarm that clashes with an existing row
                // on a unique or primary key overwrites that row rather than raising an error.
                return "INSERT OR REPLACE INTO `alarm` (`id`,`enabled`,`hour`,`minutes`,`daysOfWeekValue`,`time`,`vibrate`,`label`,`silent`,`snoozed`,`reopenTime`,`dirty`,`deleted`,`sourceid`,`alertname`,`snoozetime`,`closedInHoliday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `world_city` (`city_id`,`city_name`,`city_coor`,`city_time_zone`,`city_sort`,`weather_id`,`country`,`id`) VALUES (?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `world_clock` (`city_id`,`city_name`,`city_coor`,`city_time_zone`,`city_sort`,`weather_id`,`country`,`time`,`sort`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // obj must be the type that matches kind (Alarm, MelmeVik or WorldClock); any other type
        // throws ClassCastException.
        int i = this.kind;
        // Indexes are 1-based, as SQLite numbers its parameters, so index 1 is the first ? in the
        // matching INSERT.
        switch (i) {
            case 0:
                Alarm alarm = (Alarm) obj;
                // A null id binds NULL. A non-null id is widened from int to long, so id 7 binds
                // 7L.
                if (alarm.getId() == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindLong(1, alarm.getId().intValue());
                }
                // Booleans are stored as integers: true binds 1 and false binds 0. The same
                // mapping is used at indexes 7, 9, 10, 12, 13 and 17.
                sqliteStatement.bindLong(2, alarm.isEnabled() ? 1L : 0L);
                // Hour, minutes, days-of-week value and time are bound with no NULL case, so these
                // columns always receive a number.
                sqliteStatement.bindLong(3, alarm.getHour());
                sqliteStatement.bindLong(4, alarm.getMinutes());
                sqliteStatement.bindLong(5, alarm.getDaysOfWeekValue());
                sqliteStatement.bindLong(6, alarm.getTime());
                sqliteStatement.bindLong(7, alarm.isVibrate() ? 1L : 0L);
                // Label, source id and alert name are the only text columns of the alarm row, and
                // each may be stored as NULL.
                if (alarm.getLabel() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindString(8, alarm.getLabel());
                }
                sqliteStatement.bindLong(9, alarm.isSilent() ? 1L : 0L);
                sqliteStatement.bindLong(10, alarm.isSnoozed() ? 1L : 0L);
                sqliteStatement.bindLong(11, alarm.getReopenTime());
                sqliteStatement.bindLong(12, alarm.isDirty() ? 1L : 0L);
                sqliteStatement.bindLong(13, alarm.isDeleted() ? 1L : 0L);
                if (alarm.getSourceId() == null) {
                    sqliteStatement.bindNull(14);
                } else {
                    sqliteStatement.bindString(14, alarm.getSourceId());
                }
                if (alarm.getAlertName() == null) {
                    sqliteStatement.bindNull(15);
                } else {
                    sqliteStatement.bindString(15, alarm.getAlertName());
                }
                // getSnoozeTime() returns a reference type, since it is compared with null; it is
                // unboxed for bindLong only after that check.
                if (alarm.getSnoozeTime() == null) {
                    sqliteStatement.bindNull(16);
                } else {
                    sqliteStatement.bindLong(16, alarm.getSnoozeTime());
                }
                sqliteStatement.bindLong(17, alarm.isClosedInHoliday() ? 1L : 0L);
                // The return ends this case, so execution never falls through into the world_city
                // binding.
                return;
            case 1:
                // Every MelmeVik field is nullable, so each one binds NULL when absent.
                MelmeVik melmeVik = (MelmeVik) obj;
                String str = melmeVik.cityId;
                if (str == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, str);
                }
                String str2 = melmeVik.cityName;
                if (str2 == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, str2);
                }
                String str3 = melmeVik.cityCoor;
                if (str3 == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, str3);
                }
                String str4 = melmeVik.timeZone;
                if (str4 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, str4);
                }
                String str5 = melmeVik.citySort;
                if (str5 == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, str5);
                }
                String str6 = melmeVik.weatherId;
                if (str6 == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, str6);
                }
                String str7 = melmeVik.country;
                if (str7 == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindString(7, str7);
                }
                // id is an Integer and goes to index 8, because `id` is the last column in the
                // world_city list.
                Integer num = melmeVik.id;
                if (num == null) {
                    sqliteStatement.bindNull(8);
                    return;
                } else {
                    sqliteStatement.bindLong(8, num.intValue());
                    return;
                }
            default:
                // The first seven indexes follow the world_city layout, but the time zone is read
                // from cityTimeZone, not timeZone.
                WorldClock worldClock = (WorldClock) obj;
                String str8 = worldClock.cityId;
                if (str8 == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, str8);
                }
                String str9 = worldClock.cityName;
                if (str9 == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, str9);
                }
                String str10 = worldClock.cityCoor;
                if (str10 == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, str10);
                }
                String str11 = worldClock.cityTimeZone;
                if (str11 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, str11);
                }
                String str12 = worldClock.citySort;
                if (str12 == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, str12);
                }
                String str13 = worldClock.weatherId;
                if (str13 == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, str13);
                }
                String str14 = worldClock.country;
                if (str14 == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindString(7, str14);
                }
                // id and sort are bound with no NULL case, so indexes 8 and 9 always receive a
                // number.
                sqliteStatement.bindLong(8, worldClock.id);
                sqliteStatement.bindLong(9, worldClock.sort);
                return;
        }
    }
}
