/*
 * Builds the app's custom views inside a plain Robolectric activity and drives them with clicks,
 * touch events and direct calls. It checks listener callbacks and visible state: a switch, a tab
 * strip, a title bar's edit mode, a wheel picker, a popup menu, an edit field, an overscroll
 * layout and the monitor settings screen. Each test gets its own activity from activity(), which
 * has an AppCompat theme applied. Touch sequences carry explicit event times, and the main looper
 * is idled wherever a view animates or posts work.
 */
package com.solmevia.clock.uilib

import android.app.Activity
import android.widget.FrameLayout
import android.view.LayoutInflater
import android.view.View
import com.solmevia.clock.R
import com.solmevia.skydesign.button.SkySwitch
import com.solmevia.appcom.monitor.debugui.SkyMonitorSettingActivity
import android.view.ViewGroup
import com.solmevia.skydesign.text.SkyEditText
import callback.InputCallback
import com.solmevia.skydesign.menu.MenuItemData
import com.solmevia.skydesign.menu.MenuListPopup
import org.robolectric.Shadows.shadowOf
import com.solmevia.clock.common.view.wheelview.NumberPicker
import android.view.MotionEvent
import app.picker.TwoDigitFormatter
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
    /**
     * The theme is set after setup() but before any test view is created, so the views built
     * afterwards see it.
     */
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

        // The no-event setter changes the checked state without calling the listener.
        switch.setCheckedNoEvent(true)
        assertTrue(switch.isChecked)
        assertEquals(emptyList<Boolean>(), heard)

        // The click flips the switch from true to false and notifies the listener once; idling for
        // one second lets the thumb animation reach progress 0.
        switch.performClick()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(listOf(false), heard)
        assertEquals(0f, switch.progress, 0f)

        // The immediate variant jumps progress straight to 1 with no animation and no callback.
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
        // All four items share the same off and on drawables, so only text colour tells the
        // selected tab apart.
        val items = listOf("Alarm", "World", "Stopwatch", "Timer").map { IconBarItem(activity, it, icon, selected) }
        strip.setTabTitles(items)

        // Position 2 is zero-based, so this taps the third tab.
        items[2].view!!.performClick()

        assertEquals(2, strip.selectedPosition)
        assertEquals(strip.selectTabTextColor, items[2].nameView!!.currentTextColor)
        assertEquals(strip.normalTabTextColor, items[0].nameView!!.currentTextColor)
        // getName returns the title of the selected tab.
        assertEquals("Stopwatch", strip.getName())
    }

    @Test
    fun titleBarSwitchesToEditModeAndBack() {
        val activity = activity()
        val bar = SkyTitleBar(activity, null)
        activity.setContentView(bar)
        // The close button is added to editModeViews so that entering and leaving edit mode
        // toggles its visibility.
        bar.setActionsEnabled(true)
        bar.editModeViews.add(bar.closeButton)
        val modes = mutableListOf<Boolean>()
        bar.editModeListener = { modes += it }

        // Entering edit mode hides the more button, shows the close button and reports true to the
        // listener.
        bar.onSecondaryButton()
        assertEquals(View.GONE, bar.moreButton!!.visibility)
        assertEquals(View.VISIBLE, bar.closeButton!!.visibility)

        // The test wires the close button's click to onCloseButton itself before clicking.
        bar.closeButton!!.setOnClickListener { bar.onCloseButton() }
        bar.closeButton!!.performClick()
        assertEquals(View.VISIBLE, bar.moreButton!!.visibility)
        assertEquals(View.GONE, bar.closeButton!!.visibility)
        // Each mode switch produces exactly one callback, first true for entering and then false
        // for leaving.
        assertEquals(listOf(true, false), modes)
    }

    @Test
    fun wheelPickerStepsWrapsAndStopsAtTheEnds() {
        val activity = activity()
        val picker = NumberPicker(activity)
        activity.setContentView(picker)
        // The range is 0..59 and the picker starts at the top value.
        picker.minValue = 0
        picker.maxValue = 59
        picker.value = 59
        picker.setFormatter(TwoDigitFormatter(0))
        val heard = mutableListOf<Int>()
        picker.setOnScrollListener { _, v -> heard += v }

        // The wheel wraps by default, so stepping up from 59 lands on 0.
        picker.changeValueByOne(true)
        assertEquals(0, picker.value)

        // Dragging the column down by one row shows the value above: 0 wraps to 59.
        val h = picker.itemHeight.toFloat()
        // Down at y=10, a move of exactly one row, a second move to the same spot just before the
        // lift at 5000 ms: the finger is still at release, so the wheel settles one row away.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, 10f + h, 0))
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 4990, MotionEvent.ACTION_MOVE, 10f, 10f + h, 0))
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_UP, 10f, 10f + h, 0))
        assertEquals(59, picker.value)

        // With wrapping off, stepping up from 59 stays at 59; the listener heard only the two real
        // changes, 0 from the step and 59 from the drag.
        picker.setWrapSelectorWheel(false)
        picker.changeValueByOne(true)
        assertEquals(59, picker.value)
        assertEquals(listOf(0, 59), heard)
    }

    @Test
    fun popupMenuShowsItsItemsAndTellsTheTappedOne() {
        val activity = activity()
        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 100, 100) })
        // Idling lets the anchor be laid out before the popup is shown against it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val popup = MenuListPopup(activity)
        popup.setMenuItemData(listOf(MenuItemData("Edit", false, false), MenuItemData("Settings", false, false)))
        val tapped = mutableListOf<Int>()
        popup.setOnPopupItemClickListener { _, position -> tapped += position }

        popup.show(anchor)
        assertTrue(popup.isShowing)
        val list = popup.listView
        assertEquals(2, list.adapter.count)
        // The adapter's view for position 1 is clicked directly, and the listener receives that
        // position.
        list.adapter.getView(1, null, list).performClick()
        assertEquals(listOf(1), tapped)
    }

    @Test
    fun editFieldTakesItsAttributesTellsInputAndClears() {
        val activity = activity()
        // The attribute set is built in code, so the constructor reads the hint and the
        // reset-button flag exactly as it would from XML.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.skyEditHint, "Label")
            .addAttribute(R.attr.skyEditShowResetButton, "true")
            .build()
        val field = SkyEditText(activity, attrs)
        activity.setContentView(field)
        val edit = field.editText!!
        assertEquals("Label", edit.hint.toString())
        val inputs = mutableListOf<String>()
        field.setInputCallback(object : InputCallback {
            override fun onInput(text: String) { inputs += text }
            override fun onFocus() {}
            override fun onFocusLose() {}
        })

        // Focus and text are both in place before the clear button's visibility is checked.
        edit.requestFocus()
        edit.setText("Wake up")
        val clear = field.findViewById<View>(R.id.btnClear)
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()

        assertEquals("", edit.text.toString())
        // The callback heard the typed text and then the empty string left by the clear button.
        assertEquals(listOf("Wake up", ""), inputs)
    }

    @Test
    fun aListFlungUpByTouchOverScrollsWhenItReachesItsEnd() {
        val activity = activity()
        // A 5000 px child inside a 500 px tall ScrollView gives the list room to scroll.
        val list = android.widget.ScrollView(activity).apply { addView(View(activity).apply { minimumHeight = 5000 }) }
        val layout = com.solmevia.skydesign.overscroll.SkyOverScrollLayout(activity, null).apply { addView(list, 100, 500) }
        activity.setContentView(layout)
        ShadowLooper.idleMainLooper()
        // A fast upward flick flings the list toward its end; the overscroll waits for that edge.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 400f, 0))
        // Three moves of 100 px upward, 10 ms apart, followed by a lift at y=50, make a fast
        // upward flick.
        for (step in 1..3) layout.dispatchTouchEvent(MotionEvent.obtain(0, step * 10L, MotionEvent.ACTION_MOVE, 50f, 400f - step * 100, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 50f, 50f, 0))

        // computeScroll is called before and after the list is forced to its end; the second call
        // sees the edge and starts the fling overscroll animation.
        layout.computeScroll()
        list.scrollTo(0, 5000)
        layout.computeScroll()
        assertTrue(layout.flingOverScrollAnim!!.isRunning)
    }

    @Test
    fun monitorSettingsScreenOpensItsLayout() {
        // The screen's setup puts exactly one child into the content frame.
        val screen = Robolectric.buildActivity(SkyMonitorSettingActivity::class.java).setup().get()
        assertEquals(1, screen.findViewById<ViewGroup>(android.R.id.content).childCount)
    }
}
