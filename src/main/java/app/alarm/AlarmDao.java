/*
 * Gathers the Room statements and adapters for the alarm table and wraps them in simple calls.
 * Each public method builds a task or query object and invokes its call() directly, so the work is
 * done before the method returns. Every adapter and statement is created once in the constructor
 * and shared by later calls; the int passed to each constructor picks the SQL it produces.
 */
package app.alarm;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.solmevia.clock.database.AppDataBase;
import com.solmevia.clock.database.models.Alarm;

import java.util.List;

/**
 * The alarm DAO parts (the drawable id groups once merged in here are in AlarmDaoTintGroups).
 * Its methods block; callers run them off the main thread.
 */
public final class AlarmDao {

    public final RoomDatabase database;
    public final AlarmInsertAdapter insertAdapter;
    public final AlarmUpdateAdapter deleteAdapter;
    public final AlarmUpdateAdapter updateAdapter;
    public final AlarmDeleteStatement deleteByIdStatement;
    public final AlarmDeleteStatement deleteAllStatement;

    public AlarmDao(AppDataBase appDataBase) {
        this.database = appDataBase;
        this.insertAdapter = new AlarmInsertAdapter(this, appDataBase, 0);
        // Kind 0 of AlarmUpdateAdapter deletes by id, so this is the adapter AlarmBatchTask uses
        // for every kind except 0.
        this.deleteAdapter = new AlarmUpdateAdapter(this, appDataBase, 0);
        this.updateAdapter = new AlarmUpdateAdapter(this, appDataBase, 1);
        this.deleteByIdStatement = new AlarmDeleteStatement(appDataBase, 0);
        this.deleteAllStatement = new AlarmDeleteStatement(appDataBase, 1);
    }

    @SuppressWarnings("unchecked")
    public List<Alarm> getAlarms() {
        return (List<Alarm>) new DatabaseQueryCallable(this, 0, RoomSQLiteQuery.acquire("SELECT * FROM alarm", 0)).call();
    }

    public void insertAlarms(List<Alarm> alarms) {
        new DatabaseQueryCallable(this, 1, alarms).call();
    }

    public void deleteAlarmById(int id) {
        new DeleteAlarmByIdTask(this, id).call();
    }

    public void deleteAlarms(Alarm... alarms) {
        new AlarmBatchTask(this, alarms, 1).call();
    }

    public void deleteAllAlarms() {
        new DeleteAllAlarmsTask(this).call();
    }
}
