/*
 * Application class that sets up logging, storage, theming and background services when the clock
 * process starts. attachBaseContext runs first: it takes a timed wake lock, turns on the logger,
 * moves the database into device-protected storage, swaps the context for that storage context,
 * registers theme callbacks and then starts MsCore setup on a coroutine. onCreate then registers a
 * date-change receiver and starts holiday loading and a first-run city load on background
 * dispatchers. The msCoreInitialized flag makes later initMsCore calls skip setup once a call has
 * completed it.
 */
package com.solmevia.clock

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import backup.PrimaryDatabase
import backup.SecondaryDatabase

import util.ActiveList

import com.android.app_base.BaseApplication
import com.solmevia.clock.common.alarm.HolidayManager
import com.solmevia.clock.common.utils.AlarmUtil
import com.solmevia.clock.common.utils.AppPlatformUtils
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.managers.MelmeVikManager
import com.solmevia.clock.receivers.DynamicReceiver
import com.solmevia.cloudbackupsdk.SdkParams
import com.solmevia.mscoreclientsdk.MsCoreManager

import util.AppContextHolder

import app.log.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import theme.ThemeActivityCallbacks
import theme.ThemeConfig

class ClockApp : BaseApplication() {

     /**
      * Volatile so a value written on a coroutine thread is visible to a later call on another
      * thread; it is set only after both setup calls return.
      */
     @Volatile private var msCoreInitialized = false

    // Also called by ClockInitReceiver after boot.
    fun initMsCore() {
        if (!msCoreInitialized) {
            MsCoreManager.instance.initialize(this)
            // The safe call skips backup SDK setup when cloudBackupService is null, yet the flag
            // below is still set.
            MsCoreManager.instance.cloudBackupService?.initSdk(
                SdkParams(
                    PrimaryDatabase(), SecondaryDatabase())
            )
            msCoreInitialized = true
        }
        Logger.d(TAG, "initMsCore$msCoreInitialized")
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        //获取wakeLock
        val wakeLockData = AlarmUtil.acquireWakeLockByTime(10000)
        // Checked again under the Logger class lock, so only one thread sets the log id and
        // enables logging.
        if (!Logger.enabled) {
            synchronized(Logger::class.java) {
                if (!Logger.enabled) {
                    Logger.logId = 60002
                    Logger.enabled = true
                }
            }
        }
        Logger.i(TAG, "attachBaseContext 2.2.3")
        // safeContext 方案： 直接在这里把上下文替换掉
        val deviceProtectedStorageContext = context.createDeviceProtectedStorageContext()
        val b = deviceProtectedStorageContext.moveDatabaseFrom(context, "sky_clock_db")
        // A failed move is only logged and startup continues with the swapped context.
        if (!b) {
            Logger.i(TAG, "moveDatabaseFrom not success")
        }

        context = deviceProtectedStorageContext
        //设置主题
        val themeConfig = ThemeConfig(ActiveList(2))
        registerActivityLifecycleCallbacks(ThemeActivityCallbacks(themeConfig))
        // waits until no other thread holds this lock
        synchronized(AppContextHolder::class.java) {}
        // init msCoreManager
        GlobalScope.launch {
            // With no wake lock obtained, MsCore setup is left to a later initMsCore call.
            if (wakeLockData != null) {
                initMsCore()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppPlatformUtils.writeAlarmStatus("0")
        val intentFilter = IntentFilter(Intent.ACTION_DATE_CHANGED)
        // Registered at runtime, so date changes arrive only while this process is running.
        registerReceiver(DynamicReceiver(), intentFilter)

        GlobalScope.launch(Dispatchers.Default) {
            HolidayManager.initData()
        }
        // A fresh install has no cities yet: load them, which also seeds the two default clocks.
        GlobalScope.launch(Dispatchers.IO) {
            // The true default applies when isFirst has no stored value.
            if (DataStoreUtil.dbInitStore.value.getData("isFirst", true)) {
                MelmeVikManager.reloadWorldCities(this@ClockApp)
            }
        }
    }

    companion object {
        private const val TAG = "ClockApp"
    }
}
