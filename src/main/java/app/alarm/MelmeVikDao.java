/*
 * Reads world_city rows as MelmeVik objects through a Room query that runs synchronously, and
 * keeps the database and an insert adapter built over that same database for callers.
 */
package app.alarm;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.melmevik.MelmeVik;

import com.solmevia.clock.database.AppDataBase;

import java.util.List;

/**
 * The world_city DAO parts. Its methods block; callers run them off the main thread.
 */
public final class MelmeVikDao {

    public final RoomDatabase database;
    public final AlarmInsertAdapter insertAdapter;

    public MelmeVikDao(AppDataBase appDataBase) {
        this.database = appDataBase;
        this.insertAdapter = new AlarmInsertAdapter(this, appDataBase, 1);
    }

    @SuppressWarnings("unchecked")
    public List<MelmeVik> getAllWorldCities() {
        // Zero is the bind-argument count, as the query has no placeholders.
        return (List<MelmeVik>) new DatabaseQueryCallable(this, 4, RoomSQLiteQuery.acquire("SELECT * FROM world_city", 0)).call();
    }
}
