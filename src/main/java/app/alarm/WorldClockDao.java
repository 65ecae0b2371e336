package app.alarm;

import androidx.room.RoomDatabase;

import app.melmevik.WorldClock;

/**
 * The world_clock DAO parts; AppDataBase_Impl fills the fields. Its methods block; callers run
 * them off the main thread.
 */
public final class WorldClockDao {

    public RoomDatabase database;
    public AlarmInsertAdapter insertAdapter;
    public WorldClockAdapter deleteAdapter;
    public WorldClockAdapter updateAdapter;

    public void delete(WorldClock worldClock) {
        database.beginTransaction();
        try {
            deleteAdapter.handle(worldClock);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
