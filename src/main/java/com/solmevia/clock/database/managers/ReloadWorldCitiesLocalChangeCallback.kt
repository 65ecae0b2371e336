/*
 * Last step of the city reload chain: logs the changed flag, then refreshes every city app widget
 * using the context given at construction.
 */
package com.solmevia.clock.database.managers

import android.content.Context

import com.solmevia.clock.widget.TimerCityAppWidget

import app.log.Logger

internal class ReloadWorldCitiesLocalChangeCallback(
    private val context: Context
) : (Boolean) -> Unit {

    override operator fun invoke(changed: Boolean) {
        Logger.error("MelmeVikManager", "onLocalChange $changed")
        //更新城市列表的同时，如果有桌面小组件，需要同步数据
        TimerCityAppWidget.Companion.updateAllCityAppWidgets(context)
    }
}
