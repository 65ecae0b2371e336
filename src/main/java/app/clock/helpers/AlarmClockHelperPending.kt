package app.clock.helpers

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import anim.EaseInterpolator
import app.capsule.CountdownCapsuleData
import app.capsule.TextCapsuleData
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.receivers.CapsuleReceiver
import com.solmevia.clock.receivers.ClockReceiver
import com.solmevia.clock.ui.adapters.entities.RingingTone
import com.solmevia.skyranger.SkyRanger
import com.solmevia.skyranger.annotation.parameter.WeakRef
import com.solmevia.skyranger.annotation.parameter.inout
import com.solmevia.skyranger.annotation.parameter.`out`
import com.solmevia.skyranger.annotation.type.Callback
import com.solmevia.skyranger.annotation.type.SameProcess
import com.solmevia.skyranger.annotation.type.ServiceName
import com.solmevia.skyranger.annotation.type.ValidityCheck
import com.solmevia.skyranger.cache.CachedServiceInfo
import com.solmevia.skyranger.cache.CallbackCache
import com.solmevia.skyranger.cache.CallbackFilter
import com.solmevia.skyranger.cache.CallbackRegistry
import com.solmevia.skyranger.cache.ClassCache
import com.solmevia.skyranger.cache.ReferenceHolder
import com.solmevia.skyranger.constant.Constants
import com.solmevia.skyranger.core.entity.Call
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper
import com.solmevia.skyranger.core.handler.BaseInvocationHandler
import com.solmevia.skyranger.core.handler.CallbackInvocationHandler
import com.solmevia.skyranger.core.provider.ClientServiceProvider
import com.solmevia.skyranger.core.provider.SkyRangerProvider
import com.solmevia.skyranger.exception.IPCException
import com.solmevia.skyranger.log.IPCLog
import com.solmevia.skyranger.tools.CallbackCleanerHolder
import com.solmevia.skyranger.tools.TimeUtils
import app.parcel.IpcUtils
import app.log.Logger
import model.Entry
import java.io.Closeable
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.stream.Collectors
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableList
import kotlin.jvm.internal.markers.KMutableSet
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.h_2
import kotlin.reflect.jvm.internal.impl.descriptors.k_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.kotlin.j0_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.y_2
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.a1_2
import kotlin.reflect.jvm.internal.impl.types.checker.r_2

/**
 * AlarmClockHelper's helpers over app classes that are not in the build yet (Alarm, AlarmsManager,
 * the receivers, MainActivity, the capsule data): they move back into AlarmClockHelper's companion as
 * those classes come in. Listed in compile-excludes.txt until then.
 */
object AlarmClockHelperPending {
        /**
         * 动画效果 透明度 x y轴的scale
         * time 持续时间
         * holder RecyclerView item holder
         */
        @JvmStatic
        fun createScaleAlphaAnimator(
            time: Long,
            holder: RecyclerView.ViewHolder
        ): AnimatorSet {
            val setScale1X = ObjectAnimator.ofFloat(
                holder.itemView,
                "scaleX", 0.6f, 1.0f
            )

            val setScale1Y =
                ObjectAnimator.ofFloat(
                    holder.itemView,
                    "scaleY", 0.6f, 1.0f
                )

            val setAlpha = ObjectAnimator.ofFloat(
                holder.itemView,
                "alpha", 0f, 1f
            )
            setScale1Y.interpolator = EaseInterpolator(3)
            setScale1Y.setDuration(time)
            setScale1X.interpolator = EaseInterpolator(3)
            setScale1X.setDuration(time)
            setAlpha.duration = 300
            val animator = AnimatorSet()
            animator.duration = time
            animator.playTogether(setAlpha, setScale1X, setScale1Y)
            return animator
        }

        @JvmStatic
        fun showTimeRemainingToast(context: Context, alarm: Alarm) {
            val diff = (AlarmsManager.getNextAlarmTime(alarm) - System.currentTimeMillis())
            val displayText: String
            // Anything under one minute, including a negative difference for a time already past,
            // shows the fixed "less than a minute" text.
            if (diff < 60000L) {
                displayText = context.getString(R.string.less_than_a_minute)
            } else {
                // Round the remaining time up to the next whole minute, so the toast never shows
                // less time than is really left. For example, 125,000 ms has a remainder of 5,000,
                // which becomes 180,000 ms, shown as 3 minutes. An exact 3,600,000 ms has no
                // remainder and stays at 1 hour.
                val minuteRemainder = diff % 60000L
                val roundMillis = (diff + if (minuteRemainder != 0L) {
                    60000L - minuteRemainder
                } else {
                    0L
                }).toInt()
                // Split the rounded milliseconds into days, hours and minutes. For example,
                // 90,060,000 ms is 25 hours and 1 minute, which gives day 1, hour 1 and minute 1.
                // Zero parts are left out, so 86,400,000 ms shows only " 1 day".
                val totalHours = roundMillis / 3600000
                val minutes = roundMillis / 60000 % 60
                val day = totalHours / 24
                val hour = totalHours % 24
                val hasWholeHours = hour > 0
                val hasWholeMinutes = minutes > 0

                val durationBuilder = StringBuilder()
                // Every part starts with a space. The text after the prefix string therefore
                // always begins with a space, and a count above 1 picks the plural string.
                if (day > 0) {
                    durationBuilder.append(" $day ")
                    durationBuilder.append(
                        // 单复数判断
                        context.getString(
                            if (day > 1) R.string.days else R.string.day
                        )
                    )
                }
                if (hasWholeHours) {
                    durationBuilder.append(" $hour ")
                    durationBuilder.append(
                        // 单复数判断
                        context.getString(
                            if (hour > 1) R.string.hours else R.string.hour
                        )
                    )
                }
                if (hasWholeMinutes) {
                    durationBuilder.append(" $minutes ")
                    durationBuilder.append(
                        context.getString(
                            if (minutes > 1) R.string.minutes else R.string.minute
                        )
                    )
                }
                displayText = durationBuilder.toString()
            }
            Toast.makeText(
                context,
                context.getString(R.string.until_the_next_bell) + displayText,
                Toast.LENGTH_SHORT
            ).show()
        }

        @JvmStatic
        fun createCapsulePendingIntent(context: Context, action: String): PendingIntent {
            val intent = Intent(context, CapsuleReceiver::class.java).setAction(action)
            intent.setPackage(context.packageName)
            // All capsule actions share request code 0. They still resolve to separate
            // PendingIntents because the action string is part of intent matching. A repeated
            // action updates the existing one in place.
            return PendingIntent.getBroadcast(
                context.applicationContext,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        @JvmStatic
        fun createCountDownCloseIntent(context: Context): Intent {
            val intent = Intent(
                context,
                ClockReceiver::class.java
            )
                .setAction(
                    "com.solmevia.clock.action.COUNT_DOWN_CLOSE"
                )
            intent.setPackage(context.packageName)
            return intent
        }

        @JvmStatic
        fun createCountDownPauseIntent(context: Context): Intent {
            val intent = Intent(
                context,
                ClockReceiver::class.java
            ).setAction(
                "com.solmevia.clock.action.COUNT_DOWN_PAUSE"
            )
            intent.setPackage(context.packageName)
            return intent
        }

        @SuppressLint("NotificationPermission")
        @JvmStatic
        fun updateCountDownCapsule(
            context: Context, notificationId: Int, timeLasted: Long, isPaused: Boolean,
            isShowHub: Boolean, isAlarm: Boolean
        ) {
            Logger.error("CountDownCapsule", "updateCountDown: Time=$timeLasted")
            // The capsule counts down toward an elapsedRealtime deadline. One extra second is
            // added to the remaining time, so the displayed count reaches zero at the end and not
            // one second early. A negative remaining time sets the deadline to now.
            val offset = if (timeLasted >= 0L) 1000L + timeLasted else 0L
            val elapsedRealtime = SystemClock.elapsedRealtime() + offset
            val bundle =
                Bundle()
            bundle.putString("solmevia_notification_template", "clock_count_down")
            // Exactly zero shows "00:00". Otherwise the text comes from the time rounded to whole
            // seconds, so 65,400 ms is shown as "01:05".
            val timeText = if (timeLasted == 0L)
                "00:00"
            else formatCountdown(roundToSeconds(timeLasted))
            // A paused timer shows static text because nothing should tick. A running timer gets a
            // countdown capsule driven by the elapsedRealtime deadline.
            val textCapsuleData = if (isPaused) {
                TextCapsuleData(
                    Icon.createWithResource(
                        context,
                        R.drawable.capsule_status_count_down
                    ),
                    timeText
                )
            } else {
                CountdownCapsuleData(
                    Icon.createWithResource(
                        context,
                        R.drawable.capsule_status_count_down
                    ),
                    elapsedRealtime,
                    isPaused
                )
            }
            textCapsuleData.forceUpdateTime = true
            textCapsuleData.noPadding = true
            textCapsuleData.inComingOpen = isShowHub
            // The hub opens on an incoming update only when isShowHub is set, and closes itself
            // automatically exactly when it is not. With the hub shown, unpinning sends the
            // alarm-kill action.
            textCapsuleData.autoCloseInComingOpen = !isShowHub
            if (isShowHub) {
                textCapsuleData.unPinnedIntent = createCapsulePendingIntent(
                    context, "com.solmevia.clock.action.CAPSULE_TIMER_ALARM_KILL"
                )
            }
            textCapsuleData.dismissible = false
            textCapsuleData.fillBundle(bundle)
            val capsuleBundle = bundle.getBundle("capsule")
            // These flags go into the nested "capsule" bundle that fillBundle wrote. If fillBundle
            // wrote none, they are silently skipped.
            capsuleBundle?.putBoolean("capsuleHide", true)
            capsuleBundle?.putBoolean("forceExpandNotification", true)
            bundle.putString("title", timeText)
            bundle.putString(
                "subTitle",
                if (isAlarm)
                    context.getString(R.string.capsule_count_down_done) else context.getString(R.string.timer)
            )
            bundle.putLong("elapsedRealtime", elapsedRealtime)
            bundle.putBoolean("isPause", isPaused)
            bundle.putBoolean("isAlarm", isAlarm)
            Logger.error(
                "CountDownCapsule",
                "updateCountDown title=$timeText,isPause=$isPaused"
            )
            val manager = context.getSystemService(NotificationManager::class.java)
            val name = context.resources.getString(R.string.timer)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The same channel ID is used on every update. Creating a channel whose ID already
            // exists does not add a second one. The null sound keeps the channel silent.
            val mChannel = NotificationChannel(
                "alarm_foreground_notification_timer_channel_ID",
                name,
                importance
            )
            mChannel.setShowBadge(true)
            mChannel.enableLights(true)
            mChannel.setSound(null, null)
            manager.createNotificationChannel(mChannel)
            val builder = Notification.Builder(
                context,
                "alarm_foreground_notification_timer_channel_ID"
            )
                .setSmallIcon(R.mipmap.ic_launcher).addExtras(bundle)

            // The first action is "repeat" once the countdown has finished and become an alarm.
            // Otherwise it is a pause/resume toggle.
            val action1 = if (isAlarm) {
                val iconResBundle = Bundle()
                iconResBundle.putString("type", "action0")
                iconResBundle.putParcelable(
                    "showIcon",
                    Icon.createWithResource(context, R.drawable.capsule_count_repeat)
                )
                val pendingIntent = createCapsulePendingIntent(
                    context,
                    "com.solmevia.clock.action.CAPSULE_TIMER_REPEAT"
                )
                Notification.Action.Builder(
                    R.mipmap.ic_launcher,
                    "", pendingIntent
                )
                    .addExtras(iconResBundle).build()
            } else {
                val action0 = Bundle()
                action0.putString("type", "action0")
                // The icons are swapped by state. A paused timer shows the start icon and switches
                // to the pause icon on click, and a running timer does the reverse.
                action0.putParcelable(
                    "showIcon", Icon.createWithResource(
                        context,
                        if (isPaused) R.drawable.capsule_count_start else R.drawable.capsule_count_pause
                    )
                )
                action0.putParcelable(
                    "clickShowIcon", Icon.createWithResource(
                        context,
                        if (isPaused) R.drawable.capsule_count_pause else R.drawable.capsule_count_start
                    )
                )
                val pendingIntent = createCapsulePendingIntent(
                    context,
                    "com.solmevia.clock.action.CAPSULE_TIMER_PAUSE"
                )
                Notification.Action.Builder(
                    R.mipmap.ic_launcher,
                    "", pendingIntent
                )
                    .addExtras(action0).build()
            }

            val action2Bundle = Bundle()
            action2Bundle.putString("type", "action1")
            action2Bundle.putParcelable(
                "showIcon",
                Icon.createWithResource(context, R.drawable.capsule_count_close)
            )
            // The close action sends a different action string when the countdown has become an
            // alarm, so the receiver can tell the two cases apart.
            val action2PendingIntent = createCapsulePendingIntent(
                context,
                if (isAlarm) "com.solmevia.clock.action.CAPSULE_TIMER_ALARM_KILL" else "com.solmevia.clock.action.CAPSULE_TIMER_KILL"
            )
            val action2 =
                Notification.Action.Builder(
                    R.mipmap.ic_launcher,
                    "", action2PendingIntent
                ).addExtras(
                    action2Bundle
                ).build()


            // The actions are told apart by the "type" extra, "action0" and "action1", not by
            // their empty titles. Their order must match those types.
            builder.setActions(action1, action2).setGroup("CountDownTimer")
            // The fixed request code plus FLAG_UPDATE_CURRENT means every update reuses one
            // PendingIntent and replaces its extras. The "pendent_intent" extra is present only
            // while isAlarm is true and disappears on the next non-alarm update.
            val pIntent = PendingIntent.getActivity(
                context.applicationContext,
                -10004,
                Intent(
                    context.applicationContext,
                    MainActivity::class.java
                ).putExtra("position", "countDown").apply {
                    if (isAlarm) {
                        val pendingIntent =
                            createCapsulePendingIntent(context, "com.solmevia.clock.action.CAPSULE_TIMER_ALARM_KILL")
                        putExtra("pendent_intent", pendingIntent)
                    }
                },
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notification = builder.setContentIntent(pIntent).build()
            // Posting again with the same notificationId replaces the earlier notification instead
            // of adding one.
            manager.notify(notificationId, notification)
            Logger.error(
                "CountDownCapsule",
                "updateCountDown: notify"
            )
        }

        @JvmStatic
        fun createAlarmPendingIntent(context: Context, action: String, alarm: Alarm): PendingIntent {
            val alarmIntent: Intent = Intent(context, CapsuleReceiver::class.java).setAction(action)
                .setPackage(context.packageName).putExtra("sky_alarm_key", alarm)
            // The request code is elapsedRealtime truncated to Int, so calls made at different
            // milliseconds create separate PendingIntents and do not overwrite each other's alarm
            // extra.
            val alarmPendingIntent = PendingIntent.getBroadcast(
                context.applicationContext,
                SystemClock.elapsedRealtime().toInt(),
                alarmIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            return alarmPendingIntent
        }

        @JvmStatic
        fun parseRingtoneUri(ringTone: String?): RingingTone? {
            if (ringTone.isNullOrEmpty()) {
                return null
            }
            try {
                val uri = Uri.parse(ringTone)
                // The title is URL-encoded. When it is absent or empty, the unencoded "oldtitle"
                // is used.
                var title = Uri.encode(uri.getQueryParameter("title"))
                if (title.isNullOrEmpty()) {
                    title = uri.getQueryParameter("oldtitle")
                }
                val type = uri.getQueryParameter("type") ?: "sky"
                // A non-numeric last path segment throws and is caught, so the method returns
                // null.
                val uriId = ContentUris.parseId(uri)
                return RingingTone(uriId.toInt(), title ?: "R15", false).apply {
                    this.type = type
                }
            } catch (e: Throwable) {
                Logger.debug("Ringtone", "getRing error:${ringTone}")
                return null
            }
        }

}
