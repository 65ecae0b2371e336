/*
 * Foreground service that rings alarms and countdown alerts and dispatches each start intent by
 * its action. An alarm alert takes one of two routes: a silent tone only vibrates, while any other
 * tone goes playAlarm then startAlarm, which vibrates, takes audio focus and hands the tone to a
 * single background executor. startAlarmHandle queues a timeout message to AlarmAlertHandler, and
 * stopAlarmHandle removes it before stopAlarm releases the player and vibration. playState,
 * mediaPlayer and that pending message are the state these calls share, and the kill and snooze
 * actions end ringing through stopAlarmHandle.
 */
package com.solmevia.clock.services

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.os.UserManager
import android.os.VibratorManager
import android.provider.Settings

import com.android.app_base.BaseApplication
import com.android.app_base.util.clearQuery
import com.android.app_base.util.unRegisterReceiverSafely
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmAlertHolder
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.medias.AlarmMediaPlayer
import com.solmevia.clock.common.medias.AudioFocusManager
import com.solmevia.clock.common.medias.MediaPlayerManager
import com.solmevia.clock.common.utils.AlarmUtil
import com.solmevia.clock.common.utils.AppPlatformUtils
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.managers.MelmeVikManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.receivers.CapsuleReceiver
import com.solmevia.clock.receivers.ClockReceiver
import com.solmevia.clock.ui.activities.AlarmAlertLauncher
import com.solmevia.clock.ui.adapters.entities.RingingTone
import com.solmevia.datatrack.DataTrack
import com.solmevia.skyclocklib.api.AlarmIpcData

import app.dialog.DispatchRunnable
import app.log.Logger
import app.clock.helpers.AlarmClockHelper
import timeralert.TimerAlertState
import util.AppContextHolder
import vibration.VibrationHelper

import java.io.IOException
import java.util.concurrent.Executors

@Suppress("DEPRECATION")
class AlarmAlertService : Service() {

    /**
     * Falls back to the default ringtone URI when the platform has no alarm alert URI; a silent
     * alarm passes it to vibrate.
     */
    val defaultAlarmUri: Uri by lazy {
        Settings.System.DEFAULT_ALARM_ALERT_URI ?: Settings.System.DEFAULT_RINGTONE_URI
    }

    /**
     * The same instance is passed to request and abandon, so releasing focus matches the earlier
     * request.
     */
    private val audioFocusListener = AudioFocusChangeLogger()

    /**
     * Runs the DispatchRunnable tasks one at a time in the order startAlarm submits them;
     * onDestroy shuts it down.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Holds IDLE or PLAYING; volatile, so a thread other than the one that wrote it sees the
     * latest value, as startPlayer needs to.
     */
    @Volatile
    private var playState = IDLE

    private val clockReceiver = ClockReceiver()

    private val capsuleReceiver = CapsuleReceiver()

    /**
     * Created by playAlarm, and released and set to null by stopAlarm, which does so only while
     * playState is PLAYING.
     */
    var mediaPlayer: AlarmMediaPlayer? = null

    private val vibratorManager by lazy {
        getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
    }

    /**
     * Timeout messages are handled on the main looper whatever thread queues them.
     */
    private val alarmHandler = AlarmAlertHandler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created before the builder below refers to its id.
        nm.createNotificationChannel(NotificationChannel("alarm_foreground_notification_channel_ID",
            resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
        )

        val notification = Notification.Builder(applicationContext, "alarm_foreground_notification_channel_ID").apply {
            setContentIntent(PendingIntent.getActivity(this@AlarmAlertService,0,
                Intent(this@AlarmAlertService, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE))
            setContentTitle(resources.getString(R.string.app_name))
            setSmallIcon(R.mipmap.ic_launcher)
            setContentText(resources.getString(R.string.alarm))
            setWhen(System.currentTimeMillis())
        }.build().apply {
            extras.putBoolean("solmevia_block", true)
        }

        // Id 10000 differs from the -10001, -10004 and -10005 ids that the alert notifications
        // use.
        startForeground(10000, notification)

        val clockFilter = IntentFilter().apply {
            addAction("solmevia.intent.action.COMBI_KEY_SILENCE_ALARMCLOCK")
            addAction("solmevia.intent.action.SKYLINK_KEY_SILENCE_ALARMCLOCK")
            addAction("solmevia.intent.action.POWER_KEY_SILENCE_ALARMCLOCK")
            addAction("solmevia.intent.action.VOLUME_KEY_SILENCE_ALARMCLOCK")
        }
        // Exported, but a broadcaster must hold the silence permission to deliver any of these
        // four silence key actions.
        registerReceiver(clockReceiver, clockFilter, "solmevia.permission.SILENCE_ALARMCLOCK", null, Context.RECEIVER_EXPORTED)

        registerReceiver(capsuleReceiver, IntentFilter(), "solmevia.permission.SILENCE_ALARMCLOCK", null, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Unregisters both receivers and shuts the executor down, so it accepts no new tasks; already
     * queued tasks still run.
     */
    override fun onDestroy() {
        super.onDestroy()
        unRegisterReceiverSafely(clockReceiver)

        unRegisterReceiverSafely(capsuleReceiver)
        executor.shutdown()
        AppPlatformUtils.writeAlarmStatus("0")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent starts nothing; every path in this method returns START_NOT_STICKY.
        intent ?: return START_NOT_STICKY
        Logger.info(TAG, "onStartCommand action -> ${intent.action}")
        when (intent.action) {
            "com.solmevia.clock.action.ALARM_ALERT" -> {
                val alarm = intent.getParcelableExtra<Alarm>("sky_alarm_key") ?: return START_NOT_STICKY
                // A missing tone name or one containing "silent" means no sound: any earlier
                // ringing is stopped, and vibration uses the default alarm URI only when isVibrate
                // is set.
                if (alarm.alertname == null || alarm.alertname?.contains("silent") == true) {
                    stopAlarmHandle()
                    if (alarm.isVibrate) {
                        // Taken here because this branch skips playAlarm, which takes its own wake
                        // lock.
                        AlarmUtil.acquireAlarmWakeLock()
                        vibrate(defaultAlarmUri.toString(), true)
                    }
                } else {
                    playAlarm(alarm.alertname, alarm.isVibrate, true)
                }

                val trackData = mapOf("id" to alarm.id.toString(), "extra" to alarm.isVibrate.toString())
                // The event is sent only when tracking id 115186 is enabled; otherwise it is only
                // logged.
                if (DataTrack.get().isTrackEnabled(115186)) {
                    DataTrack.get().trackEvent(115186, "0x23120002", trackData)
                    Logger.debug("trackEvent", "trackEvent:0x23120002")
                } else {
                    Logger.debug("trackEvent", "trackEvent:not enable")
                }

                AppPlatformUtils.writeAlarmStatus("2")
                // Schedules the timeout that ends this alarm, after ten minutes or at once for a
                // background user.
                startAlarmHandle(alarm)
                val windowManager = AlarmAlertHolder.instance
                windowManager.hideView(false)
                val keyguardManager = BaseApplication.context.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                // Exactly one display is chosen: the launcher activity when locked, the system UI
                // notification when that feature is on, or else the overlay window, whose failures
                // are only logged.
                if (keyguardManager.isKeyguardLocked) {
                    DataStoreUtil.alarmAlertServiceStore.value.putData("isService", true)
                    AlarmAlertLauncher.start(this) {
                        it.putExtra("sky_alarm_key", alarm)
                    }
                } else if (AppPlatformUtils.isSysUiFeatureEnabled()) {
                    val context = BaseApplication.context
                    // Stored so AlarmAlertHandler can clear it; countdown notification -10005 is
                    // cancelled before the alarm notification -10001 is shown.
                    AppContextHolder.currentAlarm = alarm
                    (context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(-10005)
                    AppContextHolder.showAlarmNotification(context, -10001, alarm, true, false)
                } else {
                    runCatching {
                        windowManager.showAlarm(alarm)
                    }.onFailure {
                        Logger.error("AlarmAlertWindowManager", "show error:$it")
                    }
                }
                // Broadcasts an AlarmIpcData built from seven alarm fields under
                // "clock_alarm_key".
                sendBroadcast(Intent("com.solmevia.clock.action.ALARM_ALERT_EXTERNAL").apply {
                    putExtra("clock_alarm_key",
                        AlarmIpcData(alarm.isEnabled, alarm.hour, alarm.minutes, alarm.daysOfWeekValue,
                            alarm.time, alarm.label, alarm.id)
                    )
                })
            }
            "com.solmevia.clock.action.ALARM_ALERT_KILL" -> {
                stopAlarmHandle()
                this.stopSelf()
            }
            "com.solmevia.clock.action.ALARM_ALERT_SNOOZE" -> {
                val alarm = intent.getParcelableExtra<Alarm>("sky_alarm_key") ?: return START_NOT_STICKY
                stopAlarmHandle()
                Logger.info(TAG, "snoozeTime -> ${alarm.snoozetime}}")
                // Re-enables the alarm before it is rescheduled at snoozetime; when snoozetime is
                // null, ringing stops and nothing is scheduled.
                alarm.isEnabled = true
                val snoozeTime = alarm.snoozetime
                if (snoozeTime != null) {
                    AlarmsManager.setAlarm(snoozeTime, applicationContext, alarm)
                }
            }
            "com.solmevia.clock.action.NOTIFY_ALERT" -> {
                Logger.info(TAG, "handleNotifyAlert action-> ${intent.action}")
                // Defaults to 0 when the extra is missing and is passed on to the launcher
                // activity only.
                val countDownMills = intent.getLongExtra("sky_countdown_key", 0L)
                CountDownManager.stopCountDown(false)

                // Countdowns use the fixed tone "R15" with vibration on and needLaunch false, and
                // no startAlarmHandle call follows, so no timeout is queued.
                playAlarm(RingingTone(-1, "R15", false).uriString, true, false)
                AppPlatformUtils.writeAlarmStatus("1")

                (BaseApplication.context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(-10004)

                val keyguardManager = BaseApplication.context.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                if (keyguardManager.isKeyguardLocked) {
                    AlarmAlertHolder.instance.hideView(false)
                    AlarmAlertLauncher.start(this) {
                        it.putExtra("sky_countdown_key", countDownMills)
                    }
                } else if (AppPlatformUtils.isSysUiFeatureEnabled()) {
                    val context = BaseApplication.context
                    (context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(-10001)
                    AppContextHolder.currentAlarm = null
                    (context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(-10004)
                    AlarmClockHelper.updateCountDownCapsule(context, -10005, -1L, true, true, true)
                    TimerAlertState.isShowing = true
                } else {
                    runCatching {
                        AlarmAlertHolder.instance.showCountDownMode()
                    }.onFailure {
                        Logger.error("AlarmAlertWindowManager", "show countDownMode error:$it")
                    }
                }
            }
            "com.solmevia.clock.action.NOTIFY_ALERT_KILL" -> {
                stopAlarmHandle()
                this.stopSelf()
            }
            "com.solmevia.clock.action.NOTIFY_ALARM_ALERT_SNOOZE" -> {
                val alarm = intent.getParcelableExtra<Alarm>("sky_alarm_key") ?: return START_NOT_STICKY
                (applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(-10001)
                AlarmsManager.snoozeAlarm(BaseApplication.context, alarm)
            }
            "com.solmevia.clock.action.LOCALE_CHANGED" -> {
                MelmeVikManager.reloadWorldCities(applicationContext)
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Queues message 9999 holding the alarm, which AlarmAlertHandler turns into a kill when it
     * fires.
     */
    private fun startAlarmHandle(alarm: Alarm?) {
        Logger.info(TAG, "startAlarmHandle")
        // Stop the alarm after ten minutes, or right away when the user is not in the foreground
        val userManager = BaseApplication.context.getSystemService(USER_SERVICE) as UserManager
        // Example: at uptime 5000 ms a foreground user gets the message at 605000 ms, ten minutes
        // later; a background user gets it at 5001 ms.
        val delay = if (!userManager.isUserForeground) {
            1L
        } else {
            600000L
        }
        val message = Message.obtain()
        message.what = 9999
        message.data.putParcelable("sky_alarm_key", alarm)
        alarmHandler.sendMessageAtTime(message, SystemClock.uptimeMillis() + delay)
    }

    fun playAlarm(uri: String?, vibrate: Boolean, needLaunch: Boolean) {
        // Stops any earlier tone first, so a single player and vibration are active; for a
        // background user it returns with playState left IDLE.
        stopAlarm()
        val userManager = BaseApplication.context.getSystemService(USER_SERVICE) as UserManager
        if (!userManager.isUserForeground) {
            Logger.debug(TAG, "play:not foreground user,return")
            return
        }

        playState = PLAYING
        AlarmUtil.acquireAlarmWakeLock()

        mediaPlayer = AlarmMediaPlayer().apply {
            this.needsLaunch = needLaunch
        }

        // The listener gets the service, uri and vibrate flag; startPlayer turns looping off, so
        // completion fires at the end of each play.
        mediaPlayer?.setOnCompletionListener(AlarmCompletionListener(this, uri, vibrate))

        startAlarm(uri, vibrate)
    }

    fun startAlarm(uri: String?, vibrate: Boolean) {
        vibrate(uri, vibrate)
        // playingState is set to true only when playAlarm has created a player.
        AudioFocusManager.request(audioFocusListener)

        if (mediaPlayer != null) {
            MediaPlayerManager.playingState.value = true
        }

        executor.execute(DispatchRunnable(this, 5, uri))
    }

    /**
     * Does nothing for a null player or when playState is no longer PLAYING, such as after
     * stopAlarm has run.
     */
    @Throws(IOException::class)
    fun startPlayer(currentPlayer: AlarmMediaPlayer?) {
        val player = currentPlayer ?: return

        Logger.debug(TAG, "startAlarm:${playState}")

        if (playState != PLAYING) {
            return
        }

        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // The stream type is set before prepare; with the alarm stream at volume 0 the player is
        // never prepared or started.
        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
            player.setAudioStreamType(AudioManager.STREAM_ALARM)
            player.prepare()
            player.start()
            player.isLooping = false
        } else {
            Logger.debug(TAG, "stream volume is 0, alarm is not played!!!!!!!")
        }
    }

    /**
     * Clears the URI query, resets the mediaPlayer field and gives it the URI, then starts
     * currentPlayer; it returns false on any exception along the way, including an IOException
     * from startPlayer.
     */
    fun playMedia(currentPlayer: AlarmMediaPlayer?, ringUri: Uri): Boolean {
        try {
            val uri = ringUri.clearQuery()
            Logger.debug(TAG, "startAlarm:newUri=$uri")

            mediaPlayer?.reset()

            mediaPlayer?.setDataSource(this, uri)
            startPlayer(currentPlayer)
            return true
        } catch (e: Exception) {
            Logger.error(TAG, "playMedia  error=$e")
            return false
        }
    }

    /**
     * Writes status "0", asks the power manager over IPC to release the wake lock, drops any
     * pending timeout so AlarmAlertHandler will not fire, and then stops the sound.
     */
    fun stopAlarmHandle() {
        AppPlatformUtils.writeAlarmStatus("0")
        Logger.info("AlarmUtil", "releaseAlarmLock")
        AppPlatformUtils.createIpcRequest(BaseApplication.context, "/solmevia/powerManager", "releaseWakeLock", null)
        Logger.info(TAG, "stopAlarmHandle")
        if (alarmHandler.hasMessages(9999)) {
            alarmHandler.removeMessages(9999)
        }
        stopAlarm()
    }

    /**
     * The player is stopped and released only while PLAYING, but vibration is always cancelled and
     * playState always ends IDLE.
     */
    private fun stopAlarm() {
        Logger.debug(TAG, "stop:${playState}")
        if (playState == PLAYING) {
            val player = mediaPlayer

            player?.let {
                // An error from stop is only logged, so release and the null assignment still run.
                runCatching { it.stop() }.onFailure { e -> Logger.debug(TAG, "stop error:$e") }
                it.release()
                mediaPlayer = null
            }

            AudioFocusManager.abandon(audioFocusListener)
            MediaPlayerManager.playingState.value = false
        }

        vibratorManager.cancel()
        playState = IDLE
    }

    /**
     * Skips background users; a null uri cancels vibration, otherwise VibrationHelper vibrates
     * according to the parsed uri when vibrate is true, and false cancels it.
     */
    private fun vibrate(ringUri: String?, vibrate: Boolean) {
        val userManager = BaseApplication.context.getSystemService(USER_SERVICE) as UserManager
        if (!userManager.isUserForeground) {
            Logger.debug(TAG, "vibrate:not foreground user,return")
            return
        }

        if (ringUri == null) {
            VibrationHelper.cancelVibration(vibratorManager)
            return
        }

        when (vibrate) {
            true -> VibrationHelper.startVibration(applicationContext, Uri.parse(ringUri), vibratorManager)
            else -> vibratorManager.cancel()
        }

        Logger.info(TAG, "vibrate:$ringUri")
    }

    companion object {
        private const val IDLE = 0
        private const val PLAYING = 1
        private const val TAG = "AlarmAlertService"
    }
}
