/*
 * Declares the Room database type, exposing three DAOs: AlarmDao, WorldClockDao and MelmeVikDao.
 */
package com.solmevia.clock.database

import androidx.room.RoomDatabase

import app.alarm.AlarmDao
import app.alarm.MelmeVikDao
import app.alarm.WorldClockDao

abstract class AppDataBase : RoomDatabase() {
    abstract fun alarmDao(): AlarmDao
    abstract fun worldClockDao(): WorldClockDao
    abstract fun melmeVikDao(): MelmeVikDao
}
