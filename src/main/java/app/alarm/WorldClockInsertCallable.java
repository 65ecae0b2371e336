/*
 * Runs one insert through the DAO's insertAdapter inside a transaction on the DAO's database; the
 * kind field is stored but call never reads it.
 */
package app.alarm;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.melmevik.WorldClock;
import kotlin.Unit;

/**
 * Inserts (or replaces) one world clock in a transaction. kind 0 is the only kind in use.
 */
public final class WorldClockInsertCallable implements Callable<Unit> {

    public final WorldClockDao dao;
    public final WorldClock worldClock;
    public final int kind;

    public WorldClockInsertCallable(WorldClockDao dao, WorldClock worldClock, int kind) {
        this.dao = dao;
        this.worldClock = worldClock;
        this.kind = kind;
    }

    @Override
    public Unit call() {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertAdapter.insert(worldClock);
            // Marking success before endTransaction is what commits; if insert throws, this is
            // skipped and the finally rolls the transaction back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
