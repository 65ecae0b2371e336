/*
 * Room compiles the statement from createQuery and then calls bind for each entity it handles, so
 * both methods branch on the same kind, fixed at construction; any kind other than 0 acts as an
 * update.
 */
package app.alarm;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.melmevik.WorldClock;

import com.solmevia.clock.database.AppDataBase;

/**
 * Deletes (kind 0) or updates (kind 1) world_clock rows, matched by their primary key city_id.
 */
public final class WorldClockAdapter extends EntityDeletionOrUpdateAdapter<WorldClock> {

    public final int kind;

    public WorldClockAdapter(AppDataBase appDataBase, int kind) {
        super(appDataBase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (kind == 0) {
            return "DELETE FROM `world_clock` WHERE `city_id` = ?";
        }
        // OR ABORT makes a constraint conflict fail this statement and undo its changes.
        return "UPDATE OR ABORT `world_clock` SET `city_id` = ?,`city_name` = ?,`city_coor` = ?,`city_time_zone` = ?,`city_sort` = ?,`weather_id` = ?,`country` = ?,`time` = ?,`sort` = ? WHERE `city_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, WorldClock worldClock) {
        if (kind == 0) {
            // The delete has one placeholder, filled with the key.
            statement.bindString(1, worldClock.cityId);
            return;
        }
        // Slots 1 to 9 follow the SET column order and slot 10 is the WHERE key, so cityId is
        // bound twice.
        statement.bindString(1, worldClock.cityId);
        statement.bindString(2, worldClock.cityName);
        statement.bindString(3, worldClock.cityCoor);
        statement.bindString(4, worldClock.cityTimeZone);
        statement.bindString(5, worldClock.citySort);
        statement.bindString(6, worldClock.weatherId);
        statement.bindString(7, worldClock.country);
        statement.bindLong(8, worldClock.id);
        statement.bindLong(9, worldClock.sort);
        statement.bindString(10, worldClock.cityId);
    }
}
