package com.solmevia.clock.database.managers

import android.content.Context
import com.android.app_base.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.melmevik.MelmeVik
import app.melmevik.WorldClock

/**
 * Keeps in-memory lists of cities and world clocks; the clock list is kept in step with database
 * writes below.
 */
object MelmeVikManager {
    @JvmStatic
    val worldCities: MutableList<MelmeVik> by lazy(WorldCitiesInit)
    @JvmStatic
    val worldClocks: MutableList<WorldClock> by lazy(WorldClocksInit)

    val addWorldClockFlow: MutableSharedFlow<WorldClock> by lazy(AddWorldClockFlowInit)
    val delWorldClocksFlow: MutableSharedFlow<WorldClock> by lazy(DelWorldClocksFlowInit)

    fun reloadWorldCities(context: Context) {
        // Replaces the contents of worldCities with the freshly loaded cities.
        MelmeVikLoader.loadWorldCities(BaseApplication.context) { cities ->
            worldCities.clear()
            worldCities.addAll(cities)
        }
    }

    //查询所有城市
    fun getAllWorldCities(coroutineScope: CoroutineScope, callBack: (List<MelmeVik>) -> Unit) {
        MelmeVikLoader.loadAllWorldCities(coroutineScope, GetAllWorldCitiesCallback(callBack))
    }

    //查询所有时区
    fun getAllWorldClock(coroutineScope: CoroutineScope, callBack: (List<WorldClock>) -> Unit) {
        ClockDBManager.getAllWorldClock(coroutineScope, GetAllWorldClockCallback(callBack))
    }

    //添加多个时区
    fun addWorldClockList(coroutineScope: CoroutineScope, worldClockList: List<WorldClock>, callBack: () -> Unit) {
        coroutineScope.launch {
            // At most 36 clocks in all; cities already stored are skipped.
            AddWorldClockListAction(worldClockList, callBack)()
        }
    }

    //更新WorldClock时区数据
    fun updateWorldClock(coroutineScope: CoroutineScope, list: ArrayList<WorldClock>) {
        ClockDBManager.updateWorldClock(coroutineScope, list) {
            // The list may hold only the clocks whose sort changed: the in-memory clocks are put
            // in the new order once the database update reports back.
            worldClocks.sortBy { it.sort }
        }
    }

    /**
     * The sort value is the current list size, so the new clock goes last: with 3 clocks it gets
     * sort 3.
     */
    fun addWorldClock(coroutineScope: CoroutineScope, melmeVik: MelmeVik, callBack: (Boolean) -> Unit) {
        //构建WorldClock对象
        val worldClock = WorldClock(melmeVik.cityId, melmeVik.cityName, melmeVik.cityCoor, melmeVik.timeZone,
            melmeVik.citySort, melmeVik.weatherId, melmeVik.country, System.currentTimeMillis(), worldClocks.size)
        ClockDBManager.insertWorldClock(coroutineScope, worldClock) { result ->
            if (result) {
                // The in-memory list grows only when the insert succeeds, so it never holds a
                // clock that is missing from the database.
                worldClocks.add(worldClock)
            }
            callBack(result)
        }
    }

    fun deleteWorldClock(worldClock: WorldClock, callBack: (Boolean) -> Unit, coroutineScope: CoroutineScope) {
        ClockDBManager.deleteWorldClock(coroutineScope, worldClock) { result ->
            if (result) {
                // Removed only after the database delete succeeds; the callback runs either way.
                worldClocks.remove(worldClock)
                // The city panel and the widget's city picker hear the removal and unmark the city.
                coroutineScope.launch { DeleteWorldClockEmit(worldClock)() }
            }
            callBack(result)
        }
    }
}
