/*
 * Reacts to boot, locale, time and time-zone broadcasts, plus a package-specific delayed-start
 * action, doing the work in an IO coroutine. The boot paths clear stopwatch and countdown state.
 * Most paths end with scheduleDelayedStart, which takes a 120 s wake lock and re-posts
 * delayedStartTask to run after 10 s on the main handler. That task reinitializes alarms through
 * AlarmsManager.initAlarmAfterBoot and then posts AlarmLockRunnable(0) one second later. Time and
 * zone changes also push the current alarm list into AlarmFragmentUtils.alarmsFlow.
 */
package com.solmevia.clock.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solmevia.clock.ClockApp
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.AlarmUtil
import com.solmevia.clock.common.utils.MainThreadHolder
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.AppDBRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.log.Logger

/**
 * 处理设置时间,日期等广播
 */
class ClockInitReceiver : BroadcastReceiver() {

    companion object {
        /**
         * A single shared instance, so that removeCallbacks can find and drop an earlier pending
         * post.
         */
        val delayedStartTask = Runnable {
            AlarmsManager.initAlarmAfterBoot {
                MainThreadHolder.mainHandler.postDelayed(AlarmLockRunnable(0), 1000L)
            }
        }
        fun scheduleDelayedStart() {
            val timeout = 120 * 1000L
            AlarmUtil.acquireWakeLockByTime(timeout)
            // Removing before posting keeps at most one pending run, and each new call pushes it
            // back. Example: calls at t=0 s and t=4 s run the task once, at t=14 s.
            MainThreadHolder.mainHandler.removeCallbacks(delayedStartTask)
            MainThreadHolder.mainHandler.postDelayed(delayedStartTask, 10 * 1000L)
        }

    }


    override fun onReceive(context: Context, intent: Intent) {
        Logger.info("ClockInitReceiver","action -> ${intent.action}")
        // The scope is created per broadcast and not stored, so the work runs after onReceive has
        // returned.
        CoroutineScope(Dispatchers.IO).launch {
            when (intent.action) {
                Intent.ACTION_LOCALE_CHANGED -> {
                    val startIntent = Intent("com.solmevia.clock.action.LOCALE_CHANGED")
                    startIntent.setPackage(context.packageName)
                    context.startService(startIntent)
                }
                Intent.ACTION_BOOT_COMPLETED -> {
                    // Moves the database into device-protected storage. A failed move is only
                    // logged, and the boot handling continues.
                    val dstContext = context.createDeviceProtectedStorageContext()
                    if (!dstContext.moveDatabaseFrom(context, "sky_clock_db")) {
                        Logger.info("ClockInitReceiver","moveDatabaseFrom not success")
                    }
                    // 数据库迁移后关闭并重新打开
                    AppDBRepository.dataBase.close()
                    AppDBRepository.reOpen()
                    onBootComplete()
                    scheduleDelayedStart()
                    // Assumes the application object is a ClockApp; any other class would throw
                    // here inside the coroutine.
                    val application = context.applicationContext as ClockApp
                    application.initMsCore()
                }
                // Locked boot runs the task immediately, with no database move, wake lock or 10 s
                // delay.
                Intent.ACTION_LOCKED_BOOT_COMPLETED -> {
                    onBootComplete()
                    delayedStartTask.run()
                }
                "com.solmevia.boot_app_delay_start" -> {
                    scheduleDelayedStart()
                }
                Intent.ACTION_TIMEZONE_CHANGED -> {
                    AlarmsManager.getAlarms { alarms ->
                        alarms?.let {
                            // Blocks the callback's thread until the emit completes.
                            runBlocking {
                                AlarmFragmentUtils.alarmsFlow.emit(it)
                            }
                        }
                    }
                    scheduleDelayedStart()
                }
                Intent.ACTION_TIME_CHANGED -> {
                    AlarmsManager.getAlarms { alarms ->
                        alarms?.let {
                            runBlocking {
                                AlarmFragmentUtils.alarmsFlow.emit(it)
                            }
                        }
                    }
                    scheduleDelayedStart()
                }
            }
        }
    }

    private fun onBootComplete() {
        AlarmsManager.clearStopWatchData()
        clearCountDownData()
    }

    /**
     * Clears the persisted countdown store and sets every countdown field to -1 as the unset
     * value. Status -1 is ignored by the capsule pause toggle.
     */
    private fun clearCountDownData() {
        DataStoreUtil.getCountdownStore().clearData()
        CountDownManager.totalTime = -1L
        CountDownManager.remainTime = -1L
        CountDownManager.timeStamp = -1L
        CountDownManager.status = -1
    }

}
