/*
 * Drives the city widget, the world-city picker and the date widget under Robolectric, against a
 * fresh in-memory Room database. Setup swaps that database into AppDBRepository and reloads
 * MelmeVikManager's shared city list, from which the first test takes its two cities. A widget's
 * city is kept in the widget data store under the widget id as text. The picker is opened with
 * that id, rewrites the entry, and the widget's text is then read back from the view the shadow
 * AppWidgetManager renders. Picker rows are looked up by cityId and scrolled into view so they are
 * bound before they are clicked.
 */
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
import com.solmevia.clock.common.utils.LunarUtils
import com.solmevia.clock.eventually
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.AppDataBase
import com.solmevia.clock.database.managers.MelmeVikManager
import com.solmevia.clock.ui.activities.WorldCitiesSelectActivity
import com.solmevia.clock.ui.adapters.entities.MelmeVikIndexable
import com.solmevia.clock.widget.TimerAppWidget
import com.solmevia.clock.widget.TimerCityAppWidget
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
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
        // Each test gets its own empty in-memory database, so nothing stored by one test is seen
        // by the next.
        AppDBRepository.dataBase = Room.inMemoryDatabaseBuilder(app, AppDataBase::class.java).build()
        MelmeVikManager.worldCities.clear()
        MelmeVikManager.reloadWorldCities(app)
        // The first test takes two cities, so setup waits until the reload has put at least two in
        // the list.
        eventually { MelmeVikManager.worldCities.size >= 2 }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aCityWidgetShowsItsCityAndThePickerChangesIt() {
        val (first, second) = MelmeVikManager.worldCities.take(2)
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(TimerCityAppWidget::class.java, R.layout.widget_city)
        // The widget's city is stored under the widget id as text; for example, widget id 1 is
        // stored under "1".
        DataStoreUtil.widgetDataStore.value.putData(id.toString(), first.cityId)
        TimerCityAppWidget.updateCityAppWidget(app, manager, id)
        fun shown() = shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.city_name_tv).text.toString()
        eventually { shown() == first.cityName }

        // Passing the widget id tells the picker which widget's city to replace.
        val picker = Robolectric.buildActivity(
            WorldCitiesSelectActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        ).setup().get()
        val layout = picker.mDatabind.idxLayout
        // Finds the city's position by cityId in the adapter's data, scrolls there and drains the
        // looper so RecyclerView binds the row. It returns null while the data has no such city or
        // the row is not bound yet.
        fun rowOf(city: MelmeVik): View? {
            val position = layout.rowAdapter.dataList.indexOfFirst { (it.data as? MelmeVikIndexable)?.melmeVik?.cityId == city.cityId }
            if (position < 0) return null
            layout.recyclerView.scrollToPosition(position)
            idle()
            return layout.recyclerView.findViewHolderForAdapterPosition(position)?.itemView
        }
        eventually { rowOf(second) != null }
        rowOf(second)!!.performClick()
        // A pick must finish the picker with RESULT_OK, store the new cityId under the same key
        // and redraw the widget with the new name.
        eventually { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(second.cityId, DataStoreUtil.widgetDataStore.value.getData(id.toString(), ""))
        eventually { shown() == second.cityName }
    }

    @Test
    fun theSearchBarsCancelShowsOnlyOnceTheSearchIsOpened() {
        val picker = Robolectric.buildActivity(WorldCitiesSelectActivity::class.java).setup().get()
        idle()
        val cancel = picker.mDatabind.searchInputBar.searchViewRightView
        // The cancel control starts hidden. A tap on the search cover opens the search, and one
        // second of looper time lets the queued work show the control.
        assertEquals(View.GONE, cancel.visibility)
        picker.mDatabind.searchViewCover.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, cancel.visibility)
    }

    @Test
    fun theDateWidgetShowsTodaysLunarDate() {
        val manager = AppWidgetManager.getInstance(app)
        // No update call follows, so the text read below has to be set when the widget is created.
        val id = shadowOf(manager).createWidget(TimerAppWidget::class.java, R.layout.widget_timer_init)
        val today = Calendar.getInstance()
        // Calendar counts months from 0, so the +1 passes on a 1-based month; March is 2 in
        // Calendar and 3 here.
        val (y, m, d) = Triple(today[Calendar.YEAR], today[Calendar.MONTH] + 1, today[Calendar.DATE])
        val lunar = LunarUtils.solarToLunar(y, m, d)
        // A festival of the day takes the date's place.
        val expected = listOf(
            LunarUtils.getLunarFestival(lunar[0], lunar[1], lunar[2]), LunarUtils.getSolarHoliday(y, m, d),
            LunarUtils.getSolarTerm(y, m, d), LunarUtils.getSpecialDay(y, m, d) ?: "",
            LunarUtils.getLunarDateText(lunar[1], lunar[2], lunar[3])
        ).first { it.isNotEmpty() }
        val line = shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.appwidget_timer_nongli)
        // The widget line is expected to carry one leading space before the chosen text. The first
        // call above throws if every candidate is empty.
        assertEquals(" $expected", line.text.toString())
    }
}
