package util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import com.solmevia.clock.R
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.receivers.CapsuleReceiver
import com.solmevia.clock.services.AlarmAlertService
import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.android.app_base.BaseApplication
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The application context, the coroutine scopes and the small helpers that the code reaches
 * through `AppContextHolder` in its several packages.
 */
object AppContextHolder {
    private val gson = Gson()

    /** One scope for the whole app, on the main thread; it is never cancelled. */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    fun getContext(): Context? = runCatching { BaseApplication.context }.getOrNull()

    // Coroutine scopes: a fresh context is a new job on the IO dispatcher.

    @JvmStatic
    fun createContext(): CoroutineContext = SupervisorJob() + Dispatchers.IO

    @JvmStatic
    fun defaultContext(): CoroutineContext = createContext()

    @JvmStatic
    fun getDefaultContext(): CoroutineContext = createContext()

    @JvmStatic
    fun current(): CoroutineContext = createContext()

    @JvmStatic
    fun getState(): CoroutineContext = createContext()

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun getScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun resolve(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun toCallback(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun appScope(): CoroutineScope = appScope

    @JvmStatic
    fun getScope(): CoroutineScope = appScope

    @JvmStatic
    fun getCoroutineScope(): CoroutineScope = appScope

    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    // Sizes, views and touch.

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(view: View) = hideSoftInput(view)

    /** A view handles touch itself when it is clickable or long-clickable. */
    @JvmStatic
    fun handlesTouch(view: View): Boolean = view.isClickable || view.isLongClickable

    /**
     * Whether the point (x, y) in the parent's coordinates falls inside the child; outOffset gets
     * the shift that turns the parent's coordinates into the child's.
     */
    @JvmStatic
    fun isPointInChild(parent: View, child: View, x: Float, y: Float, outOffset: PointF?): Boolean {
        val dx = (parent.scrollX - child.left).toFloat()
        val dy = (parent.scrollY - child.top).toFloat()
        val localX = x + dx
        val localY = y + dy
        val inside = localX >= 0 && localY >= 0 && localX < child.width && localY < child.height
        if (inside) {
            outOffset?.set(dx, dy)
        }
        return inside
    }

    /** The point in the parent's coordinates lies inside the view's bounds. */
    @JvmStatic
    fun containsPoint(view: View, point: PointF): Boolean =
        point.x >= view.left && point.x < view.right && point.y >= view.top && point.y < view.bottom

    /** The point in the view's own coordinates lies inside it. */
    @JvmStatic
    fun containsPointRelative(view: View, point: PointF): Boolean =
        point.x >= 0 && point.x < view.width && point.y >= 0 && point.y < view.height

    // Text, logs and JSON.

    @JvmStatic
    fun concat(tag: String?, message: String?): String = "$tag: $message"

    @JvmStatic
    fun stackTraceToString(throwable: Throwable): String = throwable.stackTraceToString()

    @JvmStatic
    fun isTraceEnabled(): Boolean = Trace.isEnabled()

    @JvmStatic
    fun reportError(message: String, srcPath: String?, dstPath: String?, error: Int, mode: Int) {
        Log.e("EnDeCrypt", "$message src=$srcPath dst=$dstPath error=$error mode=$mode")
    }

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(type: Class<T>, json: String): T? = gson.fromJson(json, type)

    /** The alarm whose notification is showing; null once it is stopped. */
    @JvmStatic
    @Volatile
    var currentAlarm: Alarm? = null

    /**
     * Shows an alarm as an ongoing notification under id. A ringing alarm gets snooze (to the alert
     * service) and stop (CAPSULE_ALARM_KILL); a snoozed one only stop (CAPSULE_ALARM_SNOOZE_KILL).
     */
    @JvmStatic
    fun showAlarmNotification(context: Context, id: Int, alarm: Alarm, isShowHub: Boolean, isSnooze: Boolean) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel("alarm_foreground_notification_alarm_channel_ID",
                context.getString(R.string.alarm), NotificationManager.IMPORTANCE_HIGH)
        )
        val builder = Notification.Builder(context, "alarm_foreground_notification_alarm_channel_ID")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(if (alarm.label.isNullOrEmpty()) context.getString(R.string.alarm) else alarm.label)
            .setCategory(Notification.CATEGORY_ALARM)
            .setOngoing(true)
        if (!isSnooze) {
            val snooze = PendingIntent.getService(context, id,
                Intent(context, AlarmAlertService::class.java)
                    .setAction("com.solmevia.clock.action.NOTIFY_ALARM_ALERT_SNOOZE").putExtra("sky_alarm_key", alarm),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder.addAction(Notification.Action.Builder(null, context.getString(R.string.snooze_tip), snooze).build())
        }
        // Stopping a snoozed alarm drops the snooze; stopping a ringing one kills it.
        val stop = PendingIntent.getBroadcast(context, id,
            Intent(context, CapsuleReceiver::class.java).putExtra("sky_alarm_key", alarm).setAction(
                if (isSnooze) "com.solmevia.clock.action.CAPSULE_ALARM_SNOOZE_KILL" else "com.solmevia.clock.action.CAPSULE_ALARM_KILL"
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.addAction(Notification.Action.Builder(null, context.getString(R.string.stop), stop).build())
        val notification = builder.build()
        manager.notify(id, notification)
    }
}
