/*
 * Builds the selectable world cities from parallel string-array resources, where one index across
 * the id, name, coordinate, time zone, sort and country arrays describes one city. On the first
 * run only, it also turns the default codes from ClockDBManager into MelmeVik records for
 * LoadDefWorldCitiesBlock. The full list then goes to a DatabaseQueryCallable run by Room in a
 * transaction, and is returned.
 */
package com.solmevia.clock.database.managers

import android.content.Context
import android.text.TextUtils
import androidx.room.CoroutinesRoom
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.AppDBRepository
import app.alarm.DatabaseQueryCallable
import util.AppContextHolder
import app.melmevik.MelmeVik
import kotlinx.coroutines.CoroutineScope
import app.log.Logger
import java.util.Locale

class LoadWorldCitiesBlock(private val context: Context) : suspend (CoroutineScope) -> List<MelmeVik> {
    override suspend fun invoke(scope: CoroutineScope): List<MelmeVik> {
        val language = Locale.getDefault().language
        val cities_names = context.resources.getStringArray(R.array.cities_names)
        val cities_id = context.resources.getStringArray(R.array.cities_id)
        var cities_sort_order = context.resources.getStringArray(R.array.cities_sort_order)
        // For Korean or Japanese the names array replaces the sort-order array, so each city sorts
        // by its own name.
        if (language == Locale.KOREA.language || language == Locale.JAPANESE.language) {
            // 当前语言为韩语或者日语
            cities_sort_order = context.resources.getStringArray(R.array.cities_names)
        }
        val cities_tz = context.resources.getStringArray(R.array.cities_tz)
        val cities_coor = context.resources.getStringArray(R.array.cities_coor)
        val cities_country = context.resources.getStringArray(R.array.cities_country)
        // The isFirst flag is cleared before seeding, so later calls skip the default-city block.
        if (DataStoreUtil.dbInitStore.value.getData("isFirst", true)) {
            DataStoreUtil.dbInitStore.value.putData("isFirst", false)
            //初始化默认城市
            val defMelmeVikCodes1 = ClockDBManager.defMelmeVikCodes.filter {
                // indexOf gives the first matching position in the id array; the bounds checks
                // guard the lookups in the map below, and id 201001289 is never kept.
                val i = cities_id.indexOf(it)
                i < cities_id.size &&
                        i < cities_coor.size &&
                        i < cities_sort_order.size &&
                        i < cities_tz.size &&
                        i < cities_country.size &&
                        !TextUtils.equals(cities_id[i], "201001289")
            }
            val defWorldCities = defMelmeVikCodes1.map {
                val j = cities_id.indexOf(it)
                MelmeVik(it, cities_names[j], cities_coor[j], cities_tz[j], cities_sort_order[j], cities_country[j])
            }
            // The defaults go to AppDBRepository.launch on a separate scope from AppContextHolder,
            // with LoadDefWorldCitiesBlock as the block.
            val defScope = AppContextHolder.createScope(AppContextHolder.defaultContext())
            AppDBRepository.launch(
                defScope,
                LoadDefWorldCitiesBlock(defScope, defWorldCities)
            )
        }
        val ids = cities_id.filter {
            // Only ids whose position fits every parallel array are kept; with 5 ids but 4 time
            // zones, the fifth id is dropped.
            val i = cities_id.indexOf(it)
            i < cities_names.size &&
                    i < cities_coor.size &&
                    i < cities_sort_order.size &&
                    i < cities_tz.size &&
                    i < cities_country.size &&
                    !TextUtils.equals(it, "201001289")
        }
        val worldCities = ids.map {
            val i = cities_id.indexOf(it)
            MelmeVik(it, cities_names[i], cities_coor[i], cities_tz[i], cities_sort_order[i], "", cities_country[i], null)
        }
        val melmeVikDao = AppDBRepository.dataBase.melmeVikDao()
        CoroutinesRoom.execute(melmeVikDao.database, true, DatabaseQueryCallable(melmeVikDao, 3, worldCities))
        Logger.info(
            "ClockDBManager",
            "load success:" + language + "," + cities_names.size + "," + worldCities.size
        )
        return worldCities
    }

}
