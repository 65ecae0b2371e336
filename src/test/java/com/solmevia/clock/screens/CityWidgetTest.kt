// Pending, not passing yet. Run here: the widget showed its bound city (after a few seconds: the lookup runs on the
// app scope and the database threads); the picker's list then never offered a row for the second city within 10 s
// (the whole city table is listed - check the index list's layout there) before the tap, result and redraw checks.
package com.solmevia.clock.screens

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.room.Room
import app.melmevik.MelmeVik
import com.android.app_base.BaseApplication
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.AppDataBase
import com.solmevia.clock.database.managers.MelmeVikManager
import com.solmevia.clock.ui.activities.WorldCitiesSelectActivity
import com.solmevia.clock.ui.adapters.entities.MelmeVikIndexable
import com.solmevia.clock.widget.TimerCityAppWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CityWidgetTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun cities() {
        BaseApplication.context = app
        AppDBRepository.dataBase = Room.inMemoryDatabaseBuilder(app, AppDataBase::class.java).build()
        MelmeVikManager.worldCities.clear()
        MelmeVikManager.reloadWorldCities(app)
        eventually { MelmeVikManager.worldCities.size >= 2 }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun eventually(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue(System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aCityWidgetShowsItsCityAndThePickerChangesIt() {
        val (first, second) = MelmeVikManager.worldCities.take(2)
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(TimerCityAppWidget::class.java, R.layout.widget_city)
        DataStoreUtil.widgetDataStore.value.putData(id.toString(), first.cityId)
        TimerCityAppWidget.updateCityAppWidget(app, manager, id)
        fun shown() = shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.city_name_tv).text.toString()
        eventually { shown() == first.cityName }

        val picker = Robolectric.buildActivity(
            WorldCitiesSelectActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        ).setup().get()
        val layout = picker.mDatabind.idxLayout
        fun rowOf(city: MelmeVik): View? {
            val position = layout.rowAdapter.dataList.indexOfFirst { (it.data as? MelmeVikIndexable)?.melmeVik?.cityId == city.cityId }
            if (position < 0) return null
            layout.recyclerView.scrollToPosition(position)
            idle()
            return layout.recyclerView.findViewHolderForAdapterPosition(position)?.itemView
        }
        eventually { rowOf(second) != null }
        rowOf(second)!!.performClick()
        eventually { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(second.cityId, DataStoreUtil.widgetDataStore.value.getData(id.toString(), ""))
        eventually { shown() == second.cityName }
    }
}
