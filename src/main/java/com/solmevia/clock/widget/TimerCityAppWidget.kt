/*
 * Shows one world city per home-screen widget: its name, a clock running in that city's time zone,
 * its offset from local time and its relative day. Each widget id is stored as a key whose value
 * is a city id. When no city id is stored, the first entry of the manager's world-clock list is
 * shown, and when nothing is found a no-data view appears. Updates come from onUpdate for the
 * given ids, or from time and time-zone broadcasts for every placed widget. Each update fills
 * RemoteViews inside a launched coroutine, then pushes them to the AppWidgetManager.
 */
package com.solmevia.clock.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews
import app.clock.helpers.AlarmClockHelper
import util.AppContextHolder
import app.log.Logger
import app.melmevik.WorldClock
import com.android.app_base.BaseApplication
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.managers.MelmeVikManager
import com.solmevia.clock.main.MainActivity
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * 世界城市小部件
 *
 */
class TimerCityAppWidget : AppWidgetProvider() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base call still dispatches the standard widget broadcasts to onUpdate, onDeleted and
        // the rest; the checks below only add handling for extra actions.
        super.onReceive(context, intent)
        if (context == null) {
            return
        }
        intent ?: return
        val action = intent.action ?: return
        Logger.debug("TimerCityAppWidget", "onReceive:$action")
        when (action) {
            "android.intent.action.TIME_SET",
            Intent.ACTION_TIMEZONE_CHANGED -> {
                // The offset and day labels depend on the device zone and clock, so every widget
                // is redrawn after either changes.
                updateAllCityAppWidgets(context)
            }

            "com.solmevia.launcher.package_data_clean" -> {
                // This reloads the city data but does not itself redraw any widget.
                MelmeVikManager.reloadWorldCities(context)
            }

            else -> {
                Logger.debug("TimerCityAppWidget", "onReceive:do nothing,action=$action")
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Blocking the broadcast thread means each stored mapping is removed before onDeleted
        // returns; a null id array does nothing.
        runBlocking {
            appWidgetIds ?: return@runBlocking
            appWidgetIds.forEach {
                // The key is the widget id as a string, the same key findClockData reads.
                DataStoreUtil.widgetDataStore.value.removeDataString(it.toString())
                Logger.info("TimerCityAppWidget", "onDeleted $it")
            }
        }
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Logger.debug("TimerCityAppWidget", "onUpdate: ")
        for (appWidgetId in appWidgetIds) {
            updateCityAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    companion object {
        private suspend fun findClockData(widgetId: Int): WorldClock? {
            // The empty-string default stands for a widget with no chosen city.
            val cityId = DataStoreUtil.widgetDataStore.value.getData(widgetId.toString(), "")
            return if (cityId.isEmpty()) {
                // suspendCoroutine turns the manager's callback into a return value, and
                // runBlocking supplies the scope the manager call needs.
                suspendCoroutine { continuation ->
                    runBlocking {
                        MelmeVikManager.getAllWorldClock(this) {
                            // list cities order by insert time
                            continuation.resume(it.firstOrNull())
                            Logger.debug("TimerCityAppWidget", "findWorldClockRecent")
                        }
                    }
                }
            } else {
                val city = suspendCoroutine { continuation ->
                    runBlocking {
                        // A stored city id that no longer matches any city resolves to null, which
                        // leads to the no-data view.
                        MelmeVikManager.getAllWorldCities(this) {
                            continuation.resume(it.find {
                                it.cityId == cityId
                            })
                            Logger.debug("TimerCityAppWidget", "findMelmeVik $cityId")
                        }
                    }
                }
                if (city == null) {
                    null
                } else {
                    // The last two arguments are the current time and the current size of
                    // worldClocks, not values read from the stored city.
                    WorldClock(
                        city.cityId,
                        city.cityName,
                        city.cityCoor,
                        city.timeZone,
                        city.citySort,
                        city.weatherId,
                        city.country,
                        System.currentTimeMillis(),
                        MelmeVikManager.worldClocks.size
                    )
                }
            }
        }

        fun updateCityAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            // The views object is created here but only filled and pushed once the coroutine has
            // found the city data.
            val views = RemoteViews(context.packageName, R.layout.widget_city)
            AppContextHolder.appScope().launch {
                val clockData = findClockData(appWidgetId)
                if (clockData != null) {
                    Logger.info(
                        "TimerCityAppWidget",
                        "updateCityAppWidget ${
                            clockData.cityName
                        }"
                    )
                    views.setTextViewText(R.id.city_name_tv, clockData.cityName)
                    // In 12-hour mode the AM/PM label is formatted for the city's zone, while
                    // 24-hour mode clears it so no stale text remains.
                    if (!DateFormat.is24HourFormat(BaseApplication.context)) {
                        views.setTextViewText(
                            R.id.city_am_pm_tv,
                            AlarmClockHelper.formatTimeEnglish(timeZone = clockData.cityTimeZone)
                        )
                    } else {
                        views.setTextViewText(R.id.city_am_pm_tv, "")
                    }
                    // This calls the clock view's setTimeZone method with the zone id, so the time
                    // shown follows the city rather than the device.
                    views.setString(R.id.city_timer, "setTimeZone", clockData.cityTimeZone)
                    views.setViewVisibility(R.id.city_timer_info, View.VISIBLE)
                    views.setViewVisibility(R.id.city_no_data, View.GONE)
                    val curTime = System.currentTimeMillis()
                    val tz = TimeZone.getTimeZone(clockData.cityTimeZone)
                    val calendar = Calendar.getInstance(tz)
                    val currentZoneTip = AlarmClockHelper.describeTimeZoneOffset(curTime, context, calendar)
                    val localZoneTip = context.getString(R.string.local_time)
                    // When the offset description equals the local-time string, the city shares
                    // the local offset, so the day and rectangle views are hidden. Otherwise the
                    // hour suffix and the relative day are added.
                    if (TextUtils.equals(currentZoneTip, localZoneTip)) {
                        views.setViewVisibility(R.id.time_rect, View.GONE)
                        views.setViewVisibility(R.id.time_day, View.GONE)
                        views.setTextViewText(R.id.time_zone, currentZoneTip)
                    } else {
                        views.setViewVisibility(R.id.time_rect, View.VISIBLE)
                        views.setViewVisibility(R.id.time_day, View.VISIBLE)
                        views.setTextViewText(R.id.time_zone, currentZoneTip + context.getString(R.string.hr))
                        views.setTextViewText(
                            R.id.time_day,
                            AlarmClockHelper.describeDayRelative(curTime, context, calendar)
                        )
                    }
                } else {
                    views.setViewVisibility(R.id.city_timer_info, View.GONE)
                    views.setViewVisibility(R.id.city_no_data, View.VISIBLE)
                }
                val launchIntent = Intent(context, MainActivity::class.java)
                launchIntent.`package` = context.packageName
                // The "position" extra tells MainActivity to select the shown city, or to add one
                // when the widget is empty.
                if (clockData != null) {
                    launchIntent.putExtra("position", "selectCity")
                } else {
                    launchIntent.putExtra("position", "addCity")
                }
                // Using the widget id as the request code keeps one PendingIntent per widget, so
                // widgets 12 and 13 do not share extras. FLAG_UPDATE_CURRENT replaces the extras
                // from the previous update.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    appWidgetId,
                    launchIntent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                views.setOnClickPendingIntent(R.id.widget_city, pendingIntent)
                // Every field is set on each pass, so this replaces the widget's whole layout
                // state.
                appWidgetManager.updateAppWidget(appWidgetId, views)
                Logger.debug("TimerCityAppWidget", "updateCityAppWidget:${clockData != null}")
            }
        }

        fun updateAllCityAppWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // This lists every placed instance of this provider, including ones onUpdate was not
            // called for.
            val appWidgetIds =
                appWidgetManager.getAppWidgetIds(ComponentName(context, TimerCityAppWidget::class.java))
            for (appWidgetId in appWidgetIds) {
                updateCityAppWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }
}
