package com.solmevia.clock.database;

import android.content.Context;

import androidx.room.c_2;
import androidx.room.l_2;
import androidx.room.z_2;

import f1.d_2;

import asyncwork.WorldClockDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.alarm.AlarmDao;
import app.alarm.AlarmInsertAdapter;
import app.alarm.MelmeVikDao;
import app.alarm.WorldClockAdapter;
import app.alarm.WorldClockDao;

import app.clock.helpers.AlarmClockHelper;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Volatile so the unlocked first read in each accessor sees a fully built DAO; writes happen
     * only inside synchronized (this).
     */
    public volatile MelmeVikDao melmeVikDao;
    public volatile WorldClockDao worldClockDao;

    public volatile AlarmDao alarmDao;

    @Override
    public final l_2 c() {
        return new l_2(this, new HashMap(0), new HashMap(0), "world_city", "world_clock", "alarm");
    }

    @Override
    public final d_2 d(c_2 configuration) {
        WorldClockDatabase worldClockDatabase = new WorldClockDatabase();
        worldClockDatabase.holder = this;
        worldClockDatabase.type = 1;
        z_2 openHelper = new z_2(configuration, worldClockDatabase);
        Context context = configuration.a;
        String name = configuration.b;
        return new androidx.sqlite.db.framework.f_2(context, name, openHelper, false, false);
    }

    @Override
    public final List e(LinkedHashMap linkedHashMap) {
        return Arrays.asList(new AlarmClockHelper[0]);
    }

    @Override
    public final Set g() {
        return new HashSet();
    }

    @Override
    public final Map h() {
        HashMap hashMap = new HashMap();
        // Each DAO class maps to an empty list.
        hashMap.put(MelmeVikDao.class, Collections.emptyList());
        hashMap.put(WorldClockDao.class, Collections.emptyList());
        hashMap.put(AlarmDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AlarmDao alarmDao() {
        AlarmDao alarmDao;
        // A second check inside the lock stops two threads that both saw null from each creating a
        // DAO.
        if (this.alarmDao != null) {
            return this.alarmDao;
        }
        synchronized (this) {
            if (this.alarmDao == null) {
                this.alarmDao = new AlarmDao(this);
            }
            alarmDao = this.alarmDao;
        }
        return alarmDao;
    }

    @Override
    public final MelmeVikDao secondaryDao() {
        MelmeVikDao melmeVikDao;
        if (this.melmeVikDao != null) {
            return this.melmeVikDao;
        }
        synchronized (this) {
            if (this.melmeVikDao == null) {
                this.melmeVikDao = new MelmeVikDao(this);
            }
            melmeVikDao = this.melmeVikDao;
        }
        return melmeVikDao;
    }

    @Override
    public final WorldClockDao tertiaryDao() {
        WorldClockDao worldClockDao;
        if (this.worldClockDao != null) {
            return this.worldClockDao;
        }
        synchronized (this) {
            if (this.worldClockDao == null) {
                // All fields are set before the volatile write, so other threads never see this
                // DAO with null adapters.
                WorldClockDao dao = new WorldClockDao();
                dao.database = this;
                dao.insertAdapter = new AlarmInsertAdapter(dao, this, 2);
                dao.deleteAdapter = new WorldClockAdapter(this, 0);
                dao.updateAdapter = new WorldClockAdapter(this, 1);
                this.worldClockDao = dao;
            }
            worldClockDao = this.worldClockDao;
        }
        return worldClockDao;
    }
}
