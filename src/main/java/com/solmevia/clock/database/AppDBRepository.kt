/*
 * Declares the single database repository object, backed by the file sky_clock_db and configured
 * by AppDBConfig.
 */
package com.solmevia.clock.database

import androidx.annotation.Keep

import com.android.app_base.db.BaseDBRepository

import dbconfig.AppDBConfig

@Keep
object AppDBRepository :BaseDBRepository<AppDataBase>(dbFileName = "sky_clock_db", AppDBConfig())
