/*
 * Builds the alarm delete, the alarm update and the world_city update that Room's
 * EntityDeletionOrUpdateAdapter runs in handleMultiple(), which binds and executes the compiled
 * statement once for each object. Alarm binding goes through bindAlarm, which switches on kind a
 * second time: kind 0 fills only the WHERE id, and kind 1 fills the seventeen SET values plus the
 * WHERE id. The two updates use OR ABORT, so a constraint clash undoes that statement and raises
 * an exception instead of skipping the row.
 */
package app.alarm;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.melmevik.MelmeVik;

import com.solmevia.clock.database.AppDataBase;
import com.solmevia.clock.database.models.Alarm;


/**
 * kind selects both the SQL in createQuery() and the binding in bind() and bindAlarm, so all three switches
 * must agree. Despite the class name, kind 0 deletes.
 */
public final class AlarmUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    // 0: delete alarm, 1: update alarm, otherwise update world_city
    public final int kind;
    /**
     * AlarmDao passes itself here for both of the instances it builds.
     */
    public final Object owner;

    public AlarmUpdateAdapter(Object obj, AppDataBase appDataBase, int i) {
        super(appDataBase);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `alarm` WHERE `id` = ?";
            case 1:
                // The id appears twice, as the first SET value (index 1) and in the WHERE clause
                // (index 18). Binding the same id to both leaves the key of the row unchanged.
                return "UPDATE OR ABORT `alarm` SET `id` = ?,`enabled` = ?,`hour` = ?,`minutes` = ?,`daysOfWeekValue` = ?,`time` = ?,`vibrate` = ?,`label` = ?,`silent` = ?,`snoozed` = ?,`reopenTime` = ?,`dirty` = ?,`deleted` = ?,`sourceid` = ?,`alertname` = ?,`snoozetime` = ?,`closedInHoliday` = ? WHERE `id` = ?";
            default:
                // Eight SET values plus the WHERE id make nine placeholders; `id` is both the
                // eighth SET column and the key that the WHERE clause matches.
                return "UPDATE OR ABORT `world_city` SET `city_id` = ?,`city_name` = ?,`city_coor` = ?,`city_time_zone` = ?,`city_sort` = ?,`weather_id` = ?,`country` = ?,`id` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        int i = this.kind;
        switch (i) {
            // Cases 0 and 1 both hand off to bindAlarm, which uses kind again to decide how many
            // values to bind.
            case 0:
                bindAlarm(sqliteStatement, (Alarm) obj);
                return;
            case 1:
                bindAlarm(sqliteStatement, (Alarm) obj);
                return;
            default:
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
                // The same id fills index 8 (SET id) and index 9 (WHERE id), so for id 12 both
                // bind 12 and the row keeps its id. A null id binds NULL to the WHERE clause, and
                // id = NULL is never true in SQL, so no row is updated.
                Integer num = melmeVik.id;
                if (num == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindLong(8, num.intValue());
                }
                if (num == null) {
                    sqliteStatement.bindNull(9);
                    return;
                } else {
                    sqliteStatement.bindLong(9, num.intValue());
                    return;
                }
        }
    }

    /**
     * bind() calls this only for kinds 0 and 1; its default branch is the kind 1 layout of 18
     * values, one for each placeholder of the alarm UPDATE.
     */
    public final void bindAlarm(SupportSQLiteStatement sqliteStatement, Alarm alarm) {
        switch (this.kind) {
            case 0:
                // The delete binds only index 1, the WHERE id. A null id binds NULL, which matches
                // no row.
                if (alarm.getId() == null) {
                    sqliteStatement.bindNull(1);
                    return;
                } else {
                    sqliteStatement.bindLong(1, alarm.getId().intValue());
                    return;
                }
            default:
                if (alarm.getId() == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindLong(1, alarm.getId().intValue());
                }
                // Booleans become 1 or 0 here exactly as in AlarmInsertAdapter, so a row has the
                // same stored values whichever path wrote it.
                sqliteStatement.bindLong(2, alarm.isEnabled() ? 1L : 0L);
                sqliteStatement.bindLong(3, alarm.getHour());
                sqliteStatement.bindLong(4, alarm.getMinutes());
                sqliteStatement.bindLong(5, alarm.getDaysOfWeekValue());
                sqliteStatement.bindLong(6, alarm.getTime());
                sqliteStatement.bindLong(7, alarm.isVibrate() ? 1L : 0L);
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
                if (alarm.getSnoozeTime() == null) {
                    sqliteStatement.bindNull(16);
                } else {
                    sqliteStatement.bindLong(16, alarm.getSnoozeTime());
                }
                sqliteStatement.bindLong(17, alarm.isClosedInHoliday() ? 1L : 0L);
                // Index 18 is the WHERE id, read from the same getId() as index 1. An alarm with
                // id 3 binds 3L at both, so the UPDATE sets id = 3 on the row whose id is 3 and
                // rewrites it in place.
                if (alarm.getId() == null) {
                    sqliteStatement.bindNull(18);
                    return;
                } else {
                    sqliteStatement.bindLong(18, alarm.getId().intValue());
                    return;
                }
        }
    }
}
