/*
 * Room database implementation for three tables: world_city, world_clock and alarm. Table creation
 * and schema validation are delegated to WorldClockDatabase, while this class wires callbacks, the
 * invalidation tracker and clearing of all tables. Each DAO is created on first request with
 * double-checked locking, and the result is cached in a volatile field.
 */
package com.solmevia.clock.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import asyncwork.WorldClockDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.alarm.AlarmDao;
import app.alarm.AlarmInsertAdapter;
import app.alarm.MelmeVikDao;
import app.alarm.WorldClockAdapter;
import app.alarm.WorldClockDao;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * These fields are volatile so that a DAO stored inside the synchronized block is fully
     * visible to threads that read the field without taking the lock.
     */
    public volatile MelmeVikDao melmeVikDao;
    public volatile WorldClockDao worldClockDao;

    public volatile AlarmDao alarmDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views. The three names are the tables observed for
        // change notifications and must match the tables that are created and dropped.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "world_city", "world_clock", "alarm");
    }

    /**
     * The tables and their check are WorldClockDatabase's; the callbacks registered on the
     * builder (AppDBConfig) run on create and open.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The two identical strings are passed as the identity hash and the
        // legacy hash, which Room compares against the value stored in the database file when it
        // opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                WorldClockDatabase.createTables(db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this when it recreates the schema. The list has to cover every table
                // that createAllTables makes.
                db.execSQL("DROP TABLE IF EXISTS `world_city`");
                db.execSQL("DROP TABLE IF EXISTS `world_clock`");
                db.execSQL("DROP TABLE IF EXISTS `alarm`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker is initialised before the
                // user callbacks run, so those callbacks can already use the tracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return WorldClockDatabase.validateSchema(db);
            }
        }, "b7361c13b2e55a7de82eb2f934208c70", "b7361c13b2e55a7de82eb2f934208c70");
        // Builds the platform open helper under the configured name, with RoomOpenHelper as its
        // callback, so create, upgrade and open all pass through the delegate above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    public void clearAllTables() {
        // The three deletes run in one transaction. If any execSQL throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls back, leaving
        // all tables as they were.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `world_city`");
            db.execSQL("DELETE FROM `world_clock`");
            db.execSQL("DELETE FROM `alarm`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No auto-migrations and no specs are declared.
        return new ArrayList<Migration>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO is mapped to an empty list, so no type converters are required for any of
        // them.
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        hashMap.put(MelmeVikDao.class, Collections.<Class<?>>emptyList());
        hashMap.put(WorldClockDao.class, Collections.<Class<?>>emptyList());
        hashMap.put(AlarmDao.class, Collections.<Class<?>>emptyList());
        return hashMap;
    }

    @Override
    public final AlarmDao alarmDao() {
        AlarmDao alarmDao;
        // Fast path without the lock. The second null check inside synchronized stops two threads
        // that both saw null from creating two instances.
        if (this.alarmDao != null) {
            return this.alarmDao;
        }
        synchronized (this) {
            if (this.alarmDao == null) {
                this.alarmDao = new AlarmDao(this);
            }
            alarmDao = this.alarmDao;
        }
        return alarmDao;
    }

    @Override
    public final MelmeVikDao melmeVikDao() {
        MelmeVikDao melmeVikDao;
        if (this.melmeVikDao != null) {
            return this.melmeVikDao;
        }
        synchronized (this) {
            if (this.melmeVikDao == null) {
                this.melmeVikDao = new MelmeVikDao(this);
            }
            melmeVikDao = this.melmeVikDao;
        }
        return melmeVikDao;
    }

    @Override
    public final WorldClockDao worldClockDao() {
        WorldClockDao worldClockDao;
        if (this.worldClockDao != null) {
            return this.worldClockDao;
        }
        synchronized (this) {
            if (this.worldClockDao == null) {
                // This DAO is wired by hand: the database and its three adapters are assigned
                // before the DAO is published to the volatile field, so other threads never see it
                // partly set up.
                WorldClockDao dao = new WorldClockDao();
                dao.database = this;
                dao.insertAdapter = new AlarmInsertAdapter(dao, this, 2);
                dao.deleteAdapter = new WorldClockAdapter(this, 0);
                dao.updateAdapter = new WorldClockAdapter(this, 1);
                this.worldClockDao = dao;
            }
            worldClockDao = this.worldClockDao;
        }
        return worldClockDao;
    }
}
