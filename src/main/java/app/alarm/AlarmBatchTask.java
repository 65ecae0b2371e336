package app.alarm;

import androidx.room.RoomDatabase;

import com.solmevia.clock.database.models.Alarm;

import java.util.concurrent.Callable;

import common.Unit;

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
     * i() sits in finally, so it runs even when f() throws; l() is reached only after f() returns
     * normally.
     */
    private Unit batchDeleteAlarm() {
        Unit unit = Unit.INSTANCE;
        AlarmDao alarmDao = this.dao;
        RoomDatabase database = (RoomDatabase) alarmDao.database;
        database.b();
        try {
            ((androidx.room.e_2) alarmDao.deleteAdapter).f(this.alarm);
            database.l();
            return unit;
        } finally {
            database.i();
        }
    }

    private Unit batchUpdateAlarm() {
        Unit unit = Unit.INSTANCE;
        AlarmDao alarmDao = this.dao;
        RoomDatabase database = (RoomDatabase) alarmDao.database;
        database.b();
        try {
            ((androidx.room.e_2) alarmDao.updateAdapter).f(this.alarm);
            database.l();
            return unit;
        } finally {
            database.i();
        }
    }

    @Override
    public final Object call() {
        applyBatch();
        return Unit.INSTANCE;
    }
}
