/*
 * Empties the alarm table using the DAO's shared no-parameter delete statement, run inside its own
 * transaction so that it either commits as a whole or rolls back.
 */
package app.alarm;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllAlarmsTask implements Callable {

    public final AlarmDao dao;

    public DeleteAllAlarmsTask(AlarmDao alarmDao) {
        this.dao = alarmDao;
    }

    @Override
    public final Object call() {
        AlarmDao alarmDao = this.dao;
        SharedSQLiteStatement deleteStatement = alarmDao.deleteAllStatement;
        SharedSQLiteStatement releaseTarget = alarmDao.deleteAllStatement;
        // No parameter is bound after acquire(), because kind 1 of AlarmDeleteStatement builds
        // DELETE FROM alarm, which has no placeholder.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        RoomDatabase database = alarmDao.database;
        database.beginTransaction();
        // Both paths run endTransaction() and then release(), so the statement is returned even
        // when execute() throws.
        try {
            statement.execute();
            // The delete commits only if this line runs before endTransaction(); when execute()
            // throws, it is skipped and the transaction rolls back.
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
