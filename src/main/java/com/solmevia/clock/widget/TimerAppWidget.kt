/*
 * Draws a home-screen timer widget showing lunar or festival text, with a text color chosen from a
 * launcher dark-theme flag and tap targets for the app and a calendar. onUpdate redraws each
 * requested instance using the stored flag. onReceive can overwrite the stored flag from an intent
 * extra, then redraws every instance on locale, date, theme or lunar broadcasts. Both paths end in
 * updateWidget, which builds a fresh RemoteViews each time and pushes it to one widget id.
 */
package com.solmevia.clock.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.widget.RemoteViews
import app.log.Logger
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.LunarUtils
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.main.MainActivity
import java.util.Calendar

class TimerAppWidget : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Logger.debug(TAG, "onUpdate: $appWidgetIds")
        // Each id gets the flag from the settings store, since a standard update intent carries no
        // theme extra.
        for (appWidgetId in appWidgetIds) {
            updateWidget(
                context, appWidgetManager, appWidgetId,
                DataStoreUtil.clockSettingsStore.value.getData("launcher_dark_theme", false)
            )
        }
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super dispatches standard widget actions, so onUpdate runs here with the stored flag,
        // before any extra in this intent is saved below.
        super.onReceive(context, intent)
        val action = intent?.action
        if (intent == null) return
        val hasExtra = intent.hasExtra("launcher_dark_theme")
        var launcherDarkTheme = DataStoreUtil.clockSettingsStore.value.getData("launcher_dark_theme", false)
        // An extra overrides the stored flag and is persisted, so later onUpdate calls draw with
        // the same theme as this broadcast.
        if (hasExtra) {
            launcherDarkTheme = intent.getBooleanExtra("launcher_dark_theme", false)
            Logger.info(TAG, "onReceive params $launcherDarkTheme")
            DataStoreUtil.clockSettingsStore.value.putData("launcher_dark_theme", launcherDarkTheme)
        }
        Logger.info(TAG, "onReceive $action $launcherDarkTheme")
        when (action) {
            // Handled by onUpdate through super.onReceive
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {}
            // These broadcasts carry no widget ids, so all placed instances are looked up and
            // redrawn with the flag resolved above.
            Intent.ACTION_LOCALE_CHANGED, "com.solmevia.launcher.date_change", "com.solmevia.launcher.dark_theme_change", "com.solmevia.launcher.lunar_change" -> {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(
                    context?.let {
                        ComponentName(
                            it, TimerAppWidget::class.java
                        )
                    }
                )
                Logger.debug(TAG, "updateAppWidget: $appWidgetIds")
                for (appWidgetId in appWidgetIds) {
                    context?.let {
                        updateWidget(
                            it, appWidgetManager, appWidgetId,
                            launcherDarkTheme
                        )
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = TimerAppWidget::class.java.simpleName
        /**
         * Rebuilds the whole layout for one widget id. Text comes from today's date, color from
         * launcherDarkTheme, and click targets from the host category.
         */
        private fun updateWidget(
            context: Context, appWidgetManager: AppWidgetManager,
            appWidgetId: Int, launcherDarkTheme: Boolean
        ) {
            val views = RemoteViews(
                context.packageName, R.layout.widget_timer_init
            )
            // Calendar months are zero-based, hence the +1 (March gives 3) before each LunarUtils
            // call.
            val instance = Calendar.getInstance()
            // The result is read by index: 1 to 3 feed the lunar date text and 0 to 2 feed the
            // festival lookup.
            val solar = LunarUtils.solarToLunar(
                instance[Calendar.YEAR],
                instance[Calendar.MONTH] + 1,
                instance[Calendar.DATE]
            )
            val solarFestival: String = LunarUtils.getLunarDateText(solar[1], solar[2], solar[3])
            var lunarFestival: String = LunarUtils.getLunarFestival(solar[0], solar[1], solar[2])
            // The first non-empty source wins, in this order: lunar festival, solar holiday, solar
            // term, special day. A null special day becomes "" so the emptiness checks below still
            // hold.
            if (TextUtils.isEmpty(lunarFestival)) {
                lunarFestival = LunarUtils.getSolarHoliday(
                    instance[Calendar.YEAR], instance[Calendar.MONTH] + 1,
                    instance[Calendar.DAY_OF_MONTH]
                )
                if (TextUtils.isEmpty(lunarFestival)) {
                    lunarFestival = LunarUtils.getSolarTerm(
                        instance[Calendar.YEAR], instance[Calendar.MONTH] + 1,
                        instance[Calendar.DAY_OF_MONTH]
                    )
                }
                if (TextUtils.isEmpty(lunarFestival)) {
                    lunarFestival = LunarUtils.getSpecialDay(
                        instance[Calendar.YEAR], instance[Calendar.MONTH] + 1,
                        instance[Calendar.DAY_OF_MONTH]
                    ) ?: ""
                }
            }
            // Missing setting counts as 1. With 1, the line shows the festival, or the lunar date
            // when there is none. Otherwise it shows only a festival, or is left blank.
            val lunarDisplay = Settings.System.getInt(
                context.contentResolver,
                "calendar_lunar_display", 1
            )
            if (lunarDisplay == 1) {
                views.setTextViewText(
                    R.id.appwidget_timer_nongli,
                    if (TextUtils.isEmpty(lunarFestival)) " $solarFestival" else " $lunarFestival"
                )
            } else {
                views.setTextViewText(
                    R.id.appwidget_timer_nongli,
                    if (TextUtils.isEmpty(lunarFestival)) "" else " $lunarFestival"
                )
            }
            Logger.info(TAG, "update $launcherDarkTheme")
            // The light color is kept when launcherDarkTheme is true; a light launcher switches to
            // the dark color.
            var color = context.resources.getColor(
                R.color.widget_timer_text_light_color,
                null
            )
            if (!launcherDarkTheme) {
                color = context.resources.getColor(
                    R.color.widget_timer_text_dark_color,
                    null
                )
            }
            views.setTextColor(R.id.appwidget_timer, color)
            views.setTextColor(R.id.appwidget_timer_info1, color)
            views.setTextColor(R.id.appwidget_timer_nongli, color)
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)

            // The clock opens the app everywhere except on the keyguard
            if (options != null) {
                // A missing category reads as -1, which is not keyguard, so the app click is still
                // set.
                if (options.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1) != AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD) {
                    views.setOnClickPendingIntent(
                        R.id.appwidget_timer, PendingIntent.getActivity(
                            context, 0,
                            Intent(context, MainActivity::class.java),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
            }
            // An explicit component targets the system calendar's launcher activity for taps on
            // the info area, whatever the host.
            val queryIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                component = ComponentName(
                    "com.android.calendar",
                    "com.android.calendar.AllInOneActivity"
                )
            }
            views.setOnClickPendingIntent(
                R.id.appwidget_timer_info, PendingIntent.getActivity(
                    context, 0, queryIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            // The built views replace this widget's whole content, so every view field must be set
            // above on each call.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
