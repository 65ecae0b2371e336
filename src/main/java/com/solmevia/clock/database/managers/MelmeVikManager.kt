package com.solmevia.clock.database.managers

import android.content.Context
import com.android.app_base.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.melmevik.MelmeVik
import app.melmevik.WorldClock

/**
 * Keeps in-memory lists of cities and world clocks; the clock list is kept in step with database
 * writes below.
 */
object MelmeVikManager {
    val worldCities: MutableList<MelmeVik> by lazy {
        mutableListOf<MelmeVik>()
    }
    val worldClocks: MutableList<WorldClock> by lazy {
        mutableListOf<WorldClock>()
    }

    /**
     * With replay 1 and DROP_OLDEST, a new subscriber gets only the latest value and emitting
     * never suspends.
     */
    private val addWorldClockFlow by lazy {
        MutableSharedFlow<WorldClock>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
    private val delWorldClocksFlow by lazy {
        MutableSharedFlow<List<WorldClock>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    fun reloadWorldCities(context: Context) {
        // Appends to worldCities without clearing it first.
        MelmeVikLoader.loadWorldCities(BaseApplication.context) { cities ->
            worldCities.addAll(cities)
        }
    }

    //查询所有城市
    fun getAllWorldCities(coroutineScope: CoroutineScope, callBack: (List<MelmeVik>) -> Unit) {
        MelmeVikLoader.loadAllWorldCities(coroutineScope) { cities ->
            callBack(cities)
        }
    }

    //查询所有时区
    fun getAllWorldClock(coroutineScope: CoroutineScope, callBack: (List<WorldClock>) -> Unit) {
        ClockDBManager.getAllWorldClock(coroutineScope) { clocks ->
            callBack(clocks)
        }
    }

    //添加多个时区
    fun addWorldClockList(coroutineScope: CoroutineScope, worldClockList: List<WorldClock>, callBack: () -> Unit) {
        coroutineScope.launch {
            // Changes the in-memory list only; nothing is written to the database here.
            worldClocks.addAll(worldClockList)
            callBack()
        }
    }

    //更新WorldClock时区数据
    fun updateWorldClock(coroutineScope: CoroutineScope, list: ArrayList<WorldClock>) {
        ClockDBManager.updateWorldClock(coroutineScope, list) {
            // Clearing first makes the list match the passed list exactly, order included, and
            // only once the database update reports back.
            worldClocks.clear()
            worldClocks.addAll(list)
        }
    }

    /**
     * The sort value is the current list size, so the new clock goes last: with 3 clocks it gets
     * sort 3.
     */
    fun addWorldClock(coroutineScope: CoroutineScope, melmeVik: MelmeVik, callBack: (Boolean) -> Unit) {
        //构建WorldClock对象
        val worldClock = WorldClock(cityId = melmeVik.cityId,
            cityName = melmeVik.cityName,
            cityCoor = melmeVik.cityCoor,
            timeZone = melmeVik.timeZone,
            citySort = melmeVik.citySort,
            weatherId = melmeVik.weatherId,
            country = melmeVik.country,
            cityInstTime = System.currentTimeMillis(),
            sort = worldClocks.size)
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
            }
            callBack(result)
        }
    }
}
