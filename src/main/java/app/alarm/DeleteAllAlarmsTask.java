package app.alarm;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import common.Unit;
import sqlite.SqliteStatement;

public final class DeleteAllAlarmsTask implements Callable {

    public final AlarmDao dao;

    public DeleteAllAlarmsTask(AlarmDao alarmDao) {
        this.dao = alarmDao;
    }

    @Override
    public final Object call() {
        AlarmDao alarmDao = this.dao;
        SharedSQLiteStatement deleteStatement = (SharedSQLiteStatement) alarmDao.deleteAllStatement;
        SharedSQLiteStatement releaseTarget = (SharedSQLiteStatement) alarmDao.deleteAllStatement;
        // The query has no placeholders, so nothing is bound before execute().
        SqliteStatement statement = deleteStatement.a();
        RoomDatabase database = (RoomDatabase) alarmDao.database;
        database.b();
        // Both paths run i() and then d(), so the statement is returned even when execute()
        // throws.
        try {
            statement.execute();
            database.l();
            database.i();
            releaseTarget.d(statement);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            database.i();
            releaseTarget.d(statement);
            throw th;
        }
    }
}
