/*
 * Room's SharedSQLiteStatement compiles the SQL from createQuery() and reuses it across acquire()
 * and release(); the single ? of kind 0 must be bound by the caller before execute(), as
 * DeleteAlarmByIdTask does.
 */
package app.alarm;

import androidx.room.SharedSQLiteStatement;

import com.solmevia.clock.database.AppDataBase;

public final class AlarmDeleteStatement extends SharedSQLiteStatement {
    // 0: delete one alarm by id, otherwise delete all alarms
    public final int kind;

    public AlarmDeleteStatement(AppDataBase appDataBase, int i) {
        super(appDataBase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "Delete from alarm WHERE id=?";
            default:
                return "DELETE FROM alarm";
        }
    }
}
