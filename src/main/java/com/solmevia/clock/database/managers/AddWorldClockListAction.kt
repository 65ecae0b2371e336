/*
 * Adds a batch of world clocks to the database. It reads the stored clocks in sort order and skips
 * any whose city is already stored. It trims the batch so the table holds at most 36, numbers the
 * new clocks after the highest stored sort value, writes them, then runs the callback.
 */
package com.solmevia.clock.database.managers

import app.alarm.DatabaseQueryCallable
import app.alarm.WorldClockUpdateCallable

import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import com.solmevia.clock.database.AppDBRepository

import app.log.Logger

import app.melmevik.WorldClock

internal class AddWorldClockListAction(
    private val clocks: List<WorldClock>,
    private val callBack: () -> Unit
) {

    suspend operator fun invoke() {
        // 按排序读取已有的世界时钟
        val worldClockDao = AppDBRepository.dataBase.worldClockDao()
        val query = RoomSQLiteQuery.acquire("SELECT * from world_clock ORDER BY sort ASC", 0)
        val signal = CancellationSignal()
        val exitList: List<WorldClock> = CoroutinesRoom.execute(
            worldClockDao.database,
            false,
            signal,
            DatabaseQueryCallable(worldClockDao, 5, query)
        ) as List<WorldClock>
        // 总数上限36个
        // 总数上限36个
        val maxSize: Int = 36 - exitList.size
        // With 36 or more stored clocks nothing is written and the callback is never invoked.
        if (maxSize <= 0) {
            Logger.debug("MelmeVikManager", "max city,return")
            return
        }

        // 排除已存在的城市，排序后只保留剩余可添加的数量
        val needAddList = ArrayList(clocks)
        needAddList.removeIf(AddWorldClockListFilter(exitList))
        var sortedList = needAddList.sortedBy { it.sort }
        // Example: with 30 stored there is room for 6, so of 10 new clocks only the 6 with the
        // lowest sort values are kept.
        if (maxSize < sortedList.size) {
            sortedList = sortedList.subList(0, maxSize)
        }
        //设置城市排序

        //设置城市排序
        var maxSort = 0
        if (exitList.isNotEmpty()) {
            var maxItem: WorldClock = exitList.first()
            var temp = maxItem.sort
            for (v in exitList.drop(1)) {
                //如果存在比指定条件更大的，那么这个就是最大值
                if (temp < v.sort) {
                    maxItem = v
                    temp = maxItem.sort
                }
            }
            maxSort = maxItem.sort
            for (worldClock in sortedList) {
                // New clocks are placed after the stored maximum: with a highest stored sort of 7,
                // an incoming sort of 2 becomes 10. With nothing stored, the sort values stay as
                // given.
                worldClock.sort = worldClock.sort + maxSort + 1
            }
        }

        // 写入数据库
        val insertDao = AppDBRepository.dataBase.worldClockDao()
        CoroutinesRoom.execute(insertDao.database, true, WorldClockUpdateCallable(insertDao, sortedList, 0))
        callBack.invoke()
    }

}
