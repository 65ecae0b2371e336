/*
 * Exercises MainActivity's world tab: adding a clock from the city panel, searching that panel,
 * row binding in WorldClockAdapter, and swipe-to-delete. Setup installs a fresh in-memory database
 * and replaces MelmeVikManager's shared city list with two fixed cities, Paris and Tokyo. Stored
 * clocks are read and written through MelmeVikManager's callback methods on an IO scope, with a
 * latch holding the test thread until the callback runs. Panel rows are found by cityId in the
 * adapter's data and scrolled into view before use. Touches go through the window, so the real
 * gesture handling decides what happens.
 */
package com.solmevia.clock.screens

import com.solmevia.clock.eventually
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextClock
import androidx.room.Room
import app.melmevik.MelmeVik
import app.melmevik.WorldClock
import com.android.app_base.BaseApplication
import com.solmevia.clock.R
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.AppDataBase
import com.solmevia.clock.database.managers.MelmeVikManager
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.ui.fragments.worldtime.WorldCitiesDialogFragment
import com.solmevia.privproxyservice.PrivProxyProvider
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class WorldTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Fixed ids 9001 and 9002 let panel rows, adapter entries and stored clocks be matched by
     * cityId.
     */
    private val paris = MelmeVik("9001", "Paris", "0,0", "Europe/Paris", "PARIS", "France")
    private val tokyo = MelmeVik("9002", "Tokyo", "0,0", "Asia/Tokyo", "TOKYO", "Japan")

    @Before
    fun freshDatabase() {
        BaseApplication.context = app
        AppDBRepository.dataBase = Room.inMemoryDatabaseBuilder(app, AppDataBase::class.java).build()
        MelmeVikManager.worldClocks.clear()
        MelmeVikManager.worldCities.clear()
        // The panel is expected to offer just these two cities, which rowOf then looks up by id.
        MelmeVikManager.worldCities.addAll(listOf(paris, tokyo))
        Robolectric.setupContentProvider(PrivProxyProvider::class.java, PrivProxyProvider.AUTHORITY)
        ShadowSettings.setCanDrawOverlays(true)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    private fun stored(): List<WorldClock> {
        val latch = CountDownLatch(1)
        var clocks: List<WorldClock> = emptyList()
        // The callback's list is copied into a new ArrayList before the latch opens. The 10 s wait
        // fails the test if the callback never runs.
        MelmeVikManager.getAllWorldClock(scope) { clocks = ArrayList(it); latch.countDown() }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return clocks
    }

    private fun add(city: MelmeVik) {
        val latch = CountDownLatch(1)
        // Blocks until the insert's callback has run, or fails after 10 s.
        MelmeVikManager.addWorldClock(scope, city) { latch.countDown() }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
    }

    /** "addCity" opens the world tab and its city panel. */
    private fun openPanel(): Pair<MainActivity, WorldCitiesDialogFragment> {
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("position", "addCity")
        ).setup().get()
        // The "addCity" panel is registered under the tag "WorldTimeFragment" and is cast to
        // WorldCitiesDialogFragment. The test waits for it to be added and for its adapter to have
        // rows.
        eventually { activity.supportFragmentManager.findFragmentByTag("WorldTimeFragment") != null }
        val panel = activity.supportFragmentManager.findFragmentByTag("WorldTimeFragment") as WorldCitiesDialogFragment
        eventually { panel.isAdded && panel.mDatabind.idxLayout.rowAdapter.itemCount > 0 }
        return activity to panel
    }

    private fun rowOf(panel: WorldCitiesDialogFragment, city: MelmeVik): View? {
        val list = panel.mDatabind.idxLayout.recyclerView
        val position = panel.mDatabind.idxLayout.rowAdapter.dataList.indexOfFirst {
            (it.data as? com.solmevia.clock.ui.adapters.entities.MelmeVikIndexable)?.melmeVik?.cityId == city.cityId
        }
        // Null means the city is not in the data, for example after a search filters it out; a
        // null from the last line means the row is not bound yet.
        if (position < 0) return null
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun aCityChosenInThePanelIsListedWithItsTime() {
        val (activity, panel) = openPanel()
        eventually { rowOf(panel, tokyo) != null }
        rowOf(panel, tokyo)!!.performClick()
        // A click stores a clock for the city, and the world tab's adapter must then pick it up.
        eventually { stored().any { it.cityId == tokyo.cityId } }
        val world = activity.worldTimeFragment!!
        eventually { world.adapter.datas.any { it.cityId == tokyo.cityId } }
        val position = world.adapter.datas.indexOfFirst { it.cityId == tokyo.cityId }
        world.mDatabind.worldClockList.scrollToPosition(position)
        idle()
        val row = world.mDatabind.worldClockList.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("Asia/Tokyo", row.findViewById<TextClock>(R.id.time_tv).timeZone)
        // the zone line shows Tokyo's offset from local time in hours
        val now = System.currentTimeMillis()
        // Integer division truncates toward zero. Tokyo at +9 h, seen from UTC, gives 32_400_000 /
        // 3_600_000 = 9, so the text must contain " 9 ". A zone behind local time gives a negative
        // count, and its absolute value is looked for.
        val hours = (java.util.TimeZone.getTimeZone("Asia/Tokyo").getOffset(now) - java.util.TimeZone.getDefault().getOffset(now)) / 3_600_000
        val zone = row.findViewById<android.widget.TextView>(R.id.time_zone).text.toString()
        // Zero hours means the row shows the local-time string instead of a number.
        assertTrue(zone, if (hours == 0) zone == activity.getString(R.string.local_time) else zone.contains(" ${kotlin.math.abs(hours)} "))
    }

    @Test
    fun aRowBoundToAnotherCityKeepsOnlyThatCitysTimeWatcher() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val adapter = com.solmevia.clock.ui.adapters.WorldClockAdapter(activity)
        for (city in listOf(paris, tokyo)) {
            adapter.datas += WorldClock(city.cityId, city.cityName, "0,0", city.timeZone, "", "", city.country, 0L, 0)
        }
        // Binding one holder to row 0 and then to row 1 copies RecyclerView reusing a row for
        // another city.
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // mListeners is TextView's private list of text watchers, read here by reflection.
        val watchers = org.robolectric.util.ReflectionHelpers.getField<List<Any>>(holder.timeText, "mListeners")
        // Exactly one CityTimeWatcher may remain, and it must be Tokyo's; binding row 1 has to
        // drop the one added for Paris.
        assertEquals(listOf(tokyo.timeZone), watchers.filterIsInstance<com.solmevia.clock.ui.adapters.CityTimeWatcher>().map { it.worldClock.cityTimeZone })
    }

    @Test
    fun aSearchKeepsTheMatchingCities() {
        val (_, panel) = openPanel()
        panel.mDatabind.searchInputBar.getSearchEt().setText("TOK")
        // After typing "TOK", Paris's row must disappear while Tokyo's stays.
        eventually { rowOf(panel, paris) == null && rowOf(panel, tokyo) != null }
    }

    /**
     * Native graphics make root.draw produce real pixels for the colour check below, and the fixed
     * screen size fixes the row width.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aRowSwipedLeftShowsItsDeleteButtonWhoseTapDeletesTheClock() {
        add(paris)
        add(tokyo)
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("position", "selectCity")
        ).setup().get()
        val world = activity.worldTimeFragment!!
        // The first start may also have stored the default cities' clocks.
        eventually { world.adapter.itemCount >= 2 && world.adapter.itemCount == stored().size }
        // The first row's clock is the one expected to be deleted, so the full list is kept to
        // compare against.
        val before = world.adapter.datas.map { it.cityId }
        val root = activity.window.decorView
        val row = world.mDatabind.worldClockList.findViewHolderForAdapterPosition(0)!!.itemView
        val at = IntArray(2).also { row.getLocationOnScreen(it) }
        val y = at[1] + row.height / 2f
        // A quarter-row swipe to the left leaves the row open on its menu.
        touchAt(root, MotionEvent.ACTION_DOWN, row.width * 0.8f, y)
        // Ten steps of 0.025 row widths take the finger from 0.8 to 0.55 of the width, a quarter
        // row. On a 720 px row, that is from 576 px to 396 px.
        for (step in 1..10) touchAt(root, MotionEvent.ACTION_MOVE, row.width * (0.8f - step * 0.025f), y)
        touchAt(root, MotionEvent.ACTION_UP, row.width * 0.55f, y)
        // One second of looper time lets the swipe settle open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The button's face has slid in with the row's content; it is drawn where its tap lands.
        val button = row.findViewById<View>(R.id.menu1)
        button.getLocationOnScreen(at)
        // Subtracting scrollX gives the point where the button's face is drawn after sliding in,
        // which is where the tap must land.
        val x = at[0] - button.scrollX + button.width / 2f
        val buttonY = at[1] + button.height / 2f
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        // A pixel a quarter of the button's height above its middle must hold the expected colour
        // value, showing that the button is really drawn there.
        assertEquals(0xFFE53935.toInt(), screen.getPixel(x.toInt(), (buttonY - button.height / 4).toInt()))
        touchAt(root, MotionEvent.ACTION_DOWN, x, buttonY)
        touchAt(root, MotionEvent.ACTION_UP, x, buttonY)
        // The tapped button belongs to the first row, so that clock must be gone from storage and
        // the adapter must be one entry shorter.
        eventually { stored().map { it.cityId }.sorted() == before.drop(1).sorted() }
        assertEquals(before.size - 1, world.adapter.itemCount)
    }
}
