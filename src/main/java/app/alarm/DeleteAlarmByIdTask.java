package app.alarm;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAlarmByIdTask implements Callable {
    public final int alarmId;
    public final AlarmDao dao;

    public DeleteAlarmByIdTask(AlarmDao alarmDao, int i) {
        this.dao = alarmDao;
        this.alarmId = i;
    }

    @Override
    public final Object call() {
        AlarmDao alarmDao = this.dao;
        // Both locals hold the same statement object: acquire() takes the statement and release()
        // hands it back.
        SharedSQLiteStatement deleteStatement = alarmDao.deleteByIdStatement;
        SharedSQLiteStatement releaseTarget = alarmDao.deleteByIdStatement;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // Index 1 is the single placeholder of the kind-0 "WHERE id=?" query.
        statement.bindLong(1, this.alarmId);
        RoomDatabase database = alarmDao.database;
        database.beginTransaction();
        // Both paths run endTransaction() and then release(), so the statement is returned even
        // when execute() throws.
        try {
            statement.execute();
            database.setTransactionSuccessful();
            database.endTransaction();
            releaseTarget.release(statement);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            database.endTransaction();
            releaseTarget.release(statement);
            throw th;
        }
    }
}
