/*
 * Full-screen, lock-screen alert for either an alarm or a countdown timer. A null "sky_alarm_key"
 * extra means timer mode. onCreate sets up an immersive window that wakes the screen, reads the
 * extras, binds the buttons through initView and registers a receiver. It also writes a lunar or
 * holiday line under the title. The receiver closes the screen on system events or on the app's
 * own actions, snoozing or killing the alarm or timer as it does. onNewIntent reads the extras
 * again and rebinds; onDestroy unregisters the receiver.
 */
package com.solmevia.clock.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.parcel.setAlarmKilledState
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmAlertHolder
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.LunarUtils
import com.solmevia.clock.database.models.Alarm
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectButton
import util.AppContextHolder
import app.log.Logger
import java.util.Calendar

class AlarmAlertFullScreenActivity : AppCompatActivity() {

    companion object {
        /**
         * Tag for logger
         */
        private const val TAG = "AlarmAlertFullScreenActivity"

        const val NO_FLAGS = 0
    }

    /**
     * null selects timer mode in initView and in the receiver; onNewIntent replaces it.
     */
    var alarm: Alarm? = null
    /**
     * Defaults to 0 when the extra is missing; in this class it is only logged.
     */
    private var countdownId = 0L

    /**
     * The lazy lookups first run in initView, which is called after setContentView, so the views
     * exist by then.
     */
    private val snoozeBtn by lazy {
        findViewById<SkyTouchEffectButton>(R.id.snooze_btn)
    }

    private val stopBtn by lazy {
        findViewById<SkyTouchEffectButton>(R.id.stop_btn)
    }

    private val titleTv by lazy {
        findViewById<TextView>(R.id.title_tv)
    }

    private val dateTv by lazy {
        findViewById<TextView>(R.id.appwidget_timer_nongli)
    }

    /**
     * Settings.System key; a missing value counts as 1, which shows the lunar-date fallback text.
     */
    private val lunarDisplayKey = "calendar_lunar_display"

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            val context = context ?: return

            when (action) {
                // Closing system dialogs or unlocking ends the alert. An alarm is snoozed, and
                // otherwise a kill broadcast goes to the timer. The elvis branch runs when alarm
                // is null, or when the let block itself yields null.
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS, Intent.ACTION_USER_PRESENT -> {
                    alarm?.let {
                        AlarmsManager.snoozeAlarm(applicationContext, it)
                    } ?: apply {
                        CountDownManager.sendKillBroadcast(applicationContext)
                    }
                    finish()
                }

                "full_screen_activity_destroy" -> {
                    finish()
                }

                "full_screen_activity_snooze" -> {
                    alarm?.let {
                        AlarmsManager.snoozeAlarm(applicationContext, it)
                    }
                    finish()
                }

                "full_screen_activity_kill_alarm" -> {
                    // finish() only schedules the close, so the kill and the state write below
                    // still run. killAlarm gets a new scope from AppContextHolder, and the alarm
                    // is then marked with "1".
                    finish()
                    alarm?.let {
                        AlarmsManager.killAlarm(
                            AppContextHolder.createScope(AppContextHolder.createContext()),
                            applicationContext,
                            it
                        )
                        it.setAlarmKilledState("1")
                    }
                }

                "full_screen_activity_kill_timer" -> {
                    CountDownManager.sendKillBroadcast(applicationContext)
                    finish()
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置沉浸式状态效果
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.windowInsetsController?.run {
            hide(WindowInsets.Type.systemBars())
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        setContentView(R.layout.activity_alarm_alert_fullscreen)

        // The screen is kept on, shown over the lock screen and switched on when the activity
        // starts.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        // 获取传递的数据
        alarm = intent.getParcelableExtra("sky_alarm_key")
        // A missing alarm extra leaves alarm null, which selects the timer labels in initView.
        countdownId = intent.getLongExtra("sky_countdown_key", 0L)
        initView()

        // Use filter to register broadcast
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction("full_screen_activity_destroy")
        filter.addAction("full_screen_activity_snooze")
        filter.addAction("full_screen_activity_kill_alarm")
        filter.addAction("full_screen_activity_kill_timer")
        // Not exported: other apps cannot send the custom actions, while the system broadcasts in
        // the filter still arrive.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val cal = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so one is added (March is 2, passed as 3). The result is
        // indexed at 0 to 3 below.
        val dates =
            LunarUtils.solarToLunar(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH])
        val jieQiStr = LunarUtils.getLunarDateText(dates?.get(1)!!, dates[2], dates[3])
        var lunarDateStr: String? =
            LunarUtils.getLunarFestival(dates[0], dates[1], dates[2])
        // Fallback chain: lunar festival, then solar holiday, then solar term, then special day;
        // the first non-empty text is kept.
        if (TextUtils.isEmpty(lunarDateStr)) {
            lunarDateStr = LunarUtils.getSolarHoliday(
                cal[Calendar.YEAR], cal[Calendar.MONTH] + 1,
                cal[Calendar.DAY_OF_MONTH]
            )
            if (TextUtils.isEmpty(lunarDateStr)) {
                lunarDateStr = LunarUtils.getSolarTerm(
                    cal[Calendar.YEAR], cal[Calendar.MONTH] + 1,
                    cal[Calendar.DAY_OF_MONTH]
                )
            }
            if (TextUtils.isEmpty(lunarDateStr)) {
                lunarDateStr = LunarUtils.getSpecialDay(
                    cal[Calendar.YEAR], cal[Calendar.MONTH] + 1,
                    cal[Calendar.DAY_OF_MONTH]
                )
            }
        }
        val lunarDisPlay = Settings.System.getInt(applicationContext.contentResolver, lunarDisplayKey, 1)
        // With the setting at 1, an empty holiday text falls back to jieQiStr; otherwise it leaves
        // the line blank. Any shown text gets a leading space.
        if (lunarDisPlay == 1)
            dateTv.text =
                if (TextUtils.isEmpty(lunarDateStr)) " $jieQiStr" else " $lunarDateStr"
        else
            dateTv.text = if (TextUtils.isEmpty(lunarDateStr)) "" else " $lunarDateStr"
    }

    /**
     * Runs on create and on every new intent. Each call sets the texts again and replaces both
     * click listeners. The two listeners differ only in their second argument, 0 for the snooze
     * button and 1 for the stop button.
     */
    private fun initView() {
        Logger.info(TAG, "initView $alarm $countdownId")
        AlarmAlertHolder.instance.hideView(false)
        alarm?.let {
            snoozeBtn.text = getText(R.string.snooze_tip)
            stopBtn.text = getText(R.string.stop)
            titleTv.text = alarm?.label
        } ?: run {
            // In timer mode the buttons swap roles: the snooze button reads "stop", the stop
            // button reads "repeat", and the title reads "timer".
            snoozeBtn.text = getText(R.string.stop)
            stopBtn.text = getText(R.string.repeat)
            titleTv.text = getText(R.string.timer)
        }
        snoozeBtn.setOnClickListener(AlarmAlertClickListener(this, 0))
        stopBtn.setOnClickListener(AlarmAlertClickListener(this, 1))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver stops getting broadcasts once
        // the activity is gone.
        unregisterReceiver(receiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returning true consumes Back and Home on both key-down and key-up, so these keys do
            // not close the alert; other keys get the default handling.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> true
            else ->
                super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        Logger.debug(TAG, "onKeyUp:$keyCode")
        return when (keyCode) {
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> true
            else ->
                super.onKeyUp(keyCode, event)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.info(TAG, "onNewIntent")
        // A null intent keeps the previous alarm and countdownId. The lunar date line from
        // onCreate is not recomputed.
        intent?.let {
            alarm = it.getParcelableExtra("sky_alarm_key")
            countdownId = it.getLongExtra("sky_countdown_key", 0L)
        }
        initView()
    }

    override fun onStart() {
        super.onStart()
        Logger.debug(TAG, "onStart: ")
    }

    override fun onStop() {
        Logger.debug(TAG, "onStop")
        super.onStop()
    }

}
