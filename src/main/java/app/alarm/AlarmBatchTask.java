/*
 * Applies an AlarmDao's Room update or delete adapter to a whole array of alarms inside one
 * database transaction, so the batch commits together or, if any row throws, not at all. AlarmDao
 * builds it with kind 1 in deleteAlarms and calls call() at once; call() discards applyBatch()'s
 * Unit and returns Unit.INSTANCE itself.
 */
package app.alarm;

import androidx.room.RoomDatabase;

import com.solmevia.clock.database.models.Alarm;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class AlarmBatchTask implements Callable {

    public final int kind;
    public final AlarmDao dao;
    public final Alarm[] alarm;

    public AlarmBatchTask(AlarmDao alarmDao, Alarm[] alarmArr, int i) {
        this.kind = i;
        this.dao = alarmDao;
        this.alarm = alarmArr;
    }

    // kind 0 updates the alarms, any other kind deletes them
    public final Unit applyBatch() {
        switch (this.kind) {
            case 0:
                return batchUpdateAlarm();
            default:
                return batchDeleteAlarm();
        }
    }

    /**
     * endTransaction() sits in finally, so it runs even when handleMultiple() throws;
     * setTransactionSuccessful() is reached only after it returns normally.
     */
    private Unit batchDeleteAlarm() {
        Unit unit = Unit.INSTANCE;
        AlarmDao alarmDao = this.dao;
        RoomDatabase database = alarmDao.database;
        database.beginTransaction();
        try {
            alarmDao.deleteAdapter.handleMultiple(this.alarm);
            database.setTransactionSuccessful();
            return unit;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Update path: the same begin, mark-success and end order as the delete path, but through
     * updateAdapter, whose UPDATE finds each alarm by its id.
     */
    private Unit batchUpdateAlarm() {
        Unit unit = Unit.INSTANCE;
        AlarmDao alarmDao = this.dao;
        RoomDatabase database = alarmDao.database;
        database.beginTransaction();
        try {
            alarmDao.updateAdapter.handleMultiple(this.alarm);
            database.setTransactionSuccessful();
            return unit;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Object call() {
        applyBatch();
        return Unit.INSTANCE;
    }
}
