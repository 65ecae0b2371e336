package app.alarm;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import common.Unit;
import sqlite.SqliteStatement;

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
        // Both locals hold the same statement object: a() takes the statement and d() hands it
        // back.
        SharedSQLiteStatement deleteStatement = (SharedSQLiteStatement) alarmDao.deleteByIdStatement;
        SharedSQLiteStatement releaseTarget = (SharedSQLiteStatement) alarmDao.deleteByIdStatement;
        SqliteStatement statement = deleteStatement.a();
        // Index 1 is the single placeholder of the kind-0 "WHERE id=?" query.
        statement.bindLong(1, this.alarmId);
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
