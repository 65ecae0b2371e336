/*
 * Inserts a whole list through the DAO's insertAdapter within one transaction, so the rows are
 * committed together or not at all; kind is stored but never read by call.
 */
package app.alarm;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.melmevik.WorldClock;
import kotlin.Unit;

/**
 * Inserts (or replaces) a list of world clocks in one transaction. kind 0 is the only kind in use.
 */
public final class WorldClockUpdateCallable implements Callable<Unit> {

    public final WorldClockDao dao;
    public final List<WorldClock> worldClocks;
    public final int kind;

    public WorldClockUpdateCallable(WorldClockDao dao, List<WorldClock> worldClocks, int kind) {
        this.dao = dao;
        this.worldClocks = worldClocks;
        this.kind = kind;
    }

    @Override
    public Unit call() {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertAdapter.insert(worldClocks);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction runs on every path; if setTransactionSuccessful has not run, it rolls
            // back every row inserted so far.
            database.endTransaction();
        }
    }
}
