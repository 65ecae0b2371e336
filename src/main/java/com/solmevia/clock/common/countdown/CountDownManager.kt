/*
 * Tracks one countdown's status, total, remaining time and timestamp in memory, restores them from
 * the countdown data store in init and writes them back through saveState. startCountDown
 * schedules the finishing broadcast either as a delayed main-thread Runnable or as an exact
 * elapsed-realtime alarm, and pauseCountDown and stopCountDown cancel both. Start and pause
 * refresh the capsule notification, stop cancels it, and every state change emits the new status
 * on countDownFlow. updateRemainOnPause and updateRemainOnResume use timeStamp as a marker to
 * subtract elapsed time from remainTime.
 */
package com.solmevia.clock.common.countdown

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.android.app_base.BaseApplication
import com.solmevia.clock.common.utils.AlarmUtil
import com.solmevia.clock.common.utils.MainThreadHolder
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.receivers.AlarmReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.clock.helpers.AlarmClockHelper
import app.log.Logger

object CountDownManager {
    private const val TAG = "CountDownManager"

    /**
     * Created without replay or buffer, so an emit made while nothing is collecting is lost rather
     * than queued.
     */
    val countDownFlow = MutableSharedFlow<Int>()

    /**
     * Only set for countdowns shorter than 5000 ms, which never reach the alarm manager.
     */
    private var pendingAlarmTask: Runnable? = null

    @JvmField
    @Volatile
    var totalTime = -1L

    @JvmField
    @Volatile
    var timeStamp = -1L

    @JvmField
    @Volatile
    var remainTime = -1L

    val isStarted = AtomicBoolean(false)

    /**
     * The code in this file writes -1 when stopped, 0 when running and 2 when paused.
     */
    @JvmField
    @Volatile
    var status = -1

    init {
        status = DataStoreUtil.countdownStore.value.getData(
            "key_countdown_status",
            -1
        )
        totalTime = DataStoreUtil.countdownStore.value.getData("key_countdown_total_time", -1L)
        timeStamp = DataStoreUtil.countdownStore.value.getData("key_countdown_time_stamp",-1L)
        remainTime = DataStoreUtil.countdownStore.value.getData("key_countdown_remain_time", -1L)
        logState("init")
    }

    /**
     * Removes any pending main-thread Runnable and cancels the alarm, so either delivery path is
     * stopped.
     */
    private fun cancelAlarm(application: Context) {
        pendingAlarmTask?.let {
            MainThreadHolder.mainHandler.removeCallbacks(it)
            pendingAlarmTask = null
        }
        // Matches the scheduling intent's action, component, package and request code
        // Int.MAX_VALUE, so the alarm manager finds the same PendingIntent; the extras do not
        // affect matching.
        val cancelIntent = Intent(
            application,
            AlarmReceiver::class.java
        ).setAction("com.solmevia.clock.action.NOTIFY_ALERT").setPackage(application.packageName)
        val alarmManager = application.getSystemService(
            Context.ALARM_SERVICE
        ) as AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(
            application,
            Int.MAX_VALUE, cancelIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
    }

    fun pauseCountDown() {
        val application = BaseApplication.context
        // paused
        status = 2
        cancelAlarm(application)
        AlarmClockHelper.updateCountDownCapsule(application, -10004, remainTime, true, false, false)
        saveState()
        logState("pause")
        GlobalScope.launch { countDownFlow.emit(2) }
    }

    @JvmStatic
    fun saveState() {
        DataStoreUtil.countdownStore.value.putData("key_countdown_status", status)
        DataStoreUtil.countdownStore.value.putData("key_countdown_total_time", totalTime)
        DataStoreUtil.countdownStore.value.putData("key_countdown_remain_time", remainTime)
        DataStoreUtil.countdownStore.value.putData("key_countdown_time_stamp", timeStamp)
    }

    fun startCountDown() {
        val application = BaseApplication.context
        // running
        status = 0
        // The whole remaining time is the delay; with remainTime 60000 and elapsedRealtime 1000,
        // the alarm fires at 61000.
        val delayMillis = remainTime
        isStarted.set(false)
        val logicTime = SystemClock.elapsedRealtime()
        val timestamp = logicTime + delayMillis
        val intent = Intent(
            application,
            AlarmReceiver::class.java
        ).setAction("com.solmevia.clock.action.NOTIFY_ALERT").setPackage(application.packageName).apply {
            addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            putExtra("sky_countdown_key", delayMillis)
            putExtra("sky_countdown_time_key", timestamp)
        }
        // For example, remainTime 3000 takes this branch, and a wake lock is held for that delay.
        if (delayMillis < 5000) {
            // Too short for the alarm manager: deliver the broadcast from the main handler instead
            AlarmUtil.acquireWakeLockByTime(delayMillis)
            pendingAlarmTask =
                Runnable { application.sendBroadcast(intent) }.also {
                    MainThreadHolder.mainHandler.postDelayed(it, delayMillis)
                }
        } else {
            // FLAG_UPDATE_CURRENT replaces the extras on any existing PendingIntent with this
            // request code, so a restart carries the new delay and target time.
            val operation = PendingIntent.getBroadcast(
                application,
                Int.MAX_VALUE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            try {
                val alarmManager = application.getSystemService(
                    Context.ALARM_SERVICE
                ) as AlarmManager
                alarmManager.setExact(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    timestamp,
                    operation
                )
                Logger.d(
                    TAG,
                    "countDown:setAt $delayMillis,$logicTime,$timestamp"
                )
            } catch (e: Throwable) {
                Logger.e(TAG, "set error:$e")
            }
        }

        AlarmClockHelper.updateCountDownCapsule(application, -10004, remainTime, false, false, false)
        saveState()
        logState("start")
        GlobalScope.launch { countDownFlow.emit(0) }
    }

    @JvmStatic
    fun stopCountDown(cancelAlarm:Boolean) {
        val application = BaseApplication.context
        // Restoring remainTime to totalTime means the next start runs the full duration.
        remainTime = totalTime
        timeStamp = -1L
        status = -1
        if(cancelAlarm){
            cancelAlarm(application)
        }
        // Clears the persisted values, but the fields in memory keep the values just set.
        DataStoreUtil.countdownStore.value.clearData()
        val notificationManager = application.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.cancel(-10004)
        logState("stop")
        // status is -1 at this point, so observers receive -1.
        GlobalScope.launch { countDownFlow.emit(status) }
    }

    @JvmStatic
    fun sendKillBroadcast(context: Context) {
        Intent("com.solmevia.clock.action.NOTIFY_ALERT_KILL").setPackage(context.packageName).apply {
            context.sendBroadcast(this)
        }
    }

    fun logState(msg: String) {
        Logger.d(
            TAG,
            msg + ":" + status + "," + totalTime + "," + remainTime + "," + timeStamp
        )
    }

    /**
     * Example: remainTime 10000, timeStamp 5000 and elapsedRealtime 8000 give remainTime 7000 and
     * clear the marker. A countdown that has already run out is clamped to 0.
     */
    fun updateRemainOnResume() {
        if (remainTime < 0) return
        if (timeStamp > 0L) {
            remainTime -= (SystemClock.elapsedRealtime() - timeStamp)
            timeStamp = -1L
        }
        if (remainTime < 0L) {
            remainTime = 0L
        }
    }

    /**
     * Subtracts the time since any earlier marker, then stamps the current time so a later resume
     * deducts the time spent away.
     */
    fun updateRemainOnPause() {
        if (timeStamp > 0L) {
            remainTime -= (SystemClock.elapsedRealtime() - timeStamp)
        }
        timeStamp = SystemClock.elapsedRealtime()
        // A negative remainTime returns here, before the clamp to totalTime, and stays negative.
        if (remainTime < 0L) return
        if (remainTime > totalTime) {
            remainTime = totalTime
        }
    }
}
