package com.solmevia.clock.uilib

import android.app.Activity
import android.widget.FrameLayout
import android.view.LayoutInflater
import android.view.View
import com.solmevia.clock.R
import com.solmevia.skydesign.button.SkySwitch
import com.solmevia.skydesign.tabbars.bottom.SlidingTabStrip
import com.solmevia.skydesign.titlebar.SkyTitleBar
import tabbar.model.IconBarItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private fun activity(): Activity =
        Robolectric.buildActivity(Activity::class.java).setup().get().apply {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }

    @Test
    fun clickTellsTheListenerAndSetCheckedNoEventDoesNot() {
        val activity = activity()
        val switch = SkySwitch(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(switch) })
        val heard = mutableListOf<Boolean>()
        switch.setOnCheckedChangeListener { _, checked -> heard += checked }

        switch.setCheckedNoEvent(true)
        assertTrue(switch.isChecked)
        assertEquals(emptyList<Boolean>(), heard)

        switch.performClick()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(listOf(false), heard)
        assertEquals(0f, switch.progress, 0f)

        switch.setCheckedImmediatelyNoEvent(true)
        assertEquals(1f, switch.progress, 0f)
        assertEquals(listOf(false), heard)
    }

    @Test
    fun tappedTabBecomesTheSelectedOne() {
        val activity = activity()
        val bar = LayoutInflater.from(activity).inflate(R.layout.sky_tab_bar_view, null)
        activity.setContentView(bar)
        val strip = bar.findViewById<SlidingTabStrip>(R.id.tabs)
        val icon = R.drawable.sky_check_box_off
        val selected = R.drawable.sky_check_box_on
        val items = listOf("Alarm", "World", "Stopwatch", "Timer").map { IconBarItem(activity, it, icon, selected) }
        strip.setTabTitles(items)

        items[2].view!!.performClick()

        assertEquals(2, strip.selectedPosition)
        assertEquals(strip.selectTabTextColor, items[2].nameView!!.currentTextColor)
        assertEquals(strip.normalTabTextColor, items[0].nameView!!.currentTextColor)
        assertEquals("Stopwatch", strip.getName())
    }

    @Test
    fun titleBarSwitchesToEditModeAndBack() {
        val activity = activity()
        val bar = SkyTitleBar(activity, null)
        activity.setContentView(bar)
        bar.setActionsEnabled(true)
        bar.editModeViews.add(bar.closeButton)
        val modes = mutableListOf<Boolean>()
        bar.editModeListener = { modes += it }

        bar.onSecondaryButton()
        assertEquals(View.GONE, bar.moreButton!!.visibility)
        assertEquals(View.VISIBLE, bar.closeButton!!.visibility)

        bar.closeButton!!.setOnClickListener { bar.onCloseButton() }
        bar.closeButton!!.performClick()
        assertEquals(View.VISIBLE, bar.moreButton!!.visibility)
        assertEquals(View.GONE, bar.closeButton!!.visibility)
        assertEquals(listOf(true, false), modes)
    }
}
