package com.solmevia.clock.screens

import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.melmevik.MelmeVik
import com.android.app_base.BaseApplication
import com.solmevia.clock.R
import com.solmevia.clock.await
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.AppDataBase
import com.solmevia.clock.database.managers.MelmeVikManager
import com.solmevia.clock.database.managers.getAllWorldClockBlock
import com.solmevia.clock.eventually
import com.solmevia.clock.ui.activities.WorldClockEditActivity
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

// ClockApp's first start would seed the two default clocks on its own threads, into whichever
// database and clock list stand then; the edit screen needs none of it.
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WorldClockEditTest {
    private val scope = CoroutineScope(Dispatchers.IO)

    @Before
    fun freshDatabase() {
        AppDBRepository.dataBase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase::class.java).build()
        MelmeVikManager.worldClocks.clear()
    }

    /** The stored clocks in their sort order, read without reloading the shared list. */
    private fun stored() = runBlocking { getAllWorldClockBlock() }.map { it.cityId }

    @Test
    fun theEditScreenReordersAndDeletes() {
        for (city in listOf("Paris" to "Europe/Paris", "Tokyo" to "Asia/Tokyo")) {
            val melmeVik = MelmeVik(city.first, city.first, "0,0", city.second, city.first.uppercase(), "")
            assertTrue(await<Boolean> { MelmeVikManager.addWorldClock(scope, melmeVik, it) })
        }
        val activity = Robolectric.buildActivity(WorldClockEditActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.clocks_list)
        assertEquals(listOf("Paris", "Tokyo"), activity.mEditAdapter.cities.map { it.cityId })
        // A finger on the middle of the first row's drag handle pulls it below the second row.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val handle = row.findViewById<View>(R.id.drag_icon)
        val at = IntArray(2).also { handle.getLocationOnScreen(it) }
        val x = at[0] + handle.width / 2f
        var y = at[1] + handle.height / 2f
        touchAt(activity.window.decorView, MotionEvent.ACTION_DOWN, x, y)
        repeat(10) { y += row.height / 4f; touchAt(activity.window.decorView, MotionEvent.ACTION_MOVE, x, y) }
        touchAt(activity.window.decorView, MotionEvent.ACTION_UP, x, y)
        assertEquals(listOf("Tokyo", "Paris"), activity.mEditAdapter.cities.map { it.cityId })
        eventually { stored() == listOf("Tokyo", "Paris") }

        // The delete tap is taken once 600 ms have passed since boot (a phone's clock always has).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.del_icon).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        eventually { stored() == listOf("Paris") && activity.mEditAdapter.itemCount == 1 }
        assertEquals("Paris", activity.mEditAdapter.cities.single().cityId)
    }
}
