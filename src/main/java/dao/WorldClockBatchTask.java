package dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.alarm.WorldClockDao;
import app.melmevik.WorldClock;
import kotlin.Unit;

/**
 * Updates a list of world clocks, matched by city id, in one transaction. kind 1 is the only kind
 * in use.
 */
public final class WorldClockBatchTask implements Callable<Unit> {

    public final WorldClockDao dao;
    public final List<WorldClock> worldClocks;
    public final int kind;

    public WorldClockBatchTask(WorldClockDao dao, List<WorldClock> worldClocks, int kind) {
        this.dao = dao;
        this.worldClocks = worldClocks;
        this.kind = kind;
    }

    @Override
    public Unit call() {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.updateAdapter.handleMultiple(worldClocks);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
