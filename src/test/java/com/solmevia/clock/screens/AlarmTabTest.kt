package com.solmevia.clock.screens

import android.app.AlarmManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.clock.helpers.AlarmClockHelper
import com.solmevia.clock.R
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.await
import com.solmevia.clock.freshAlarmData
import com.solmevia.clock.eventually
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.ui.adapters.AlarmViewHolder
import com.solmevia.clock.ui.fragments.addalarm.AlarmAddContainerFragment
import com.solmevia.clock.common.view.wheelview.NumberPicker
import com.solmevia.skydesign.text.SkyEditText
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AlarmTabTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshDatabase() {
        freshAlarmData(app)
        // With the overlay permission granted, no dialog covers the home screen on resume.
        ShadowSettings.setCanDrawOverlays(true)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // A phone's clock has run long past the 600 ms that the add and delete buttons ignore repeated taps for.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun stored(): List<Alarm> = await<List<Alarm>> { done -> AlarmDBManager.getAllAlarms { _, list -> done(ArrayList(list)) } }

    private fun start(position: String): MainActivity {
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("position", position)
        ).setup().get()
        idle()
        return activity
    }

    /** A finger put down on the view's centre, moved by dy and lifted at rest (no fling). */
    private fun touch(root: View, view: View, dy: Float = 0f) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        for ((time, action, py) in listOf(Triple(t, MotionEvent.ACTION_DOWN, y), Triple(t + 100, MotionEvent.ACTION_MOVE, y + dy),
                Triple(t + 1000, MotionEvent.ACTION_MOVE, y + dy), Triple(t + 1000, MotionEvent.ACTION_UP, y + dy))) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, time, action, x, py, 0))
        }
        idle()
    }

    private fun openAddPanel(activity: MainActivity): AlarmAddContainerFragment {
        activity.alarmFragment!!.mDatabind.fabAdd.performClick()
        eventually { activity.supportFragmentManager.findFragmentByTag("AlarmFragment") != null }
        val panel = activity.supportFragmentManager.findFragmentByTag("AlarmFragment") as AlarmAddContainerFragment
        eventually { panel.alarmAddFragment.isAdded }
        return panel
    }

    @Test
    fun theStartShowsFourTabsAndSwitchesPages() {
        val activity = start("stopWatch")
        val pager = activity.mDatabind.content
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(2, pager.currentItem)
        val tabs = activity.tabBar.value.tabStrip.tabs
        assertEquals(4, tabs.size)
        // The second tab is the world clock, page 1.
        tabs[1].view!!.performClick()
        idle()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun withoutTheOverlayPermissionTheHomeScreenAsksForItAndOpensItsSettings() {
        ShadowSettings.setCanDrawOverlays(false)
        val activity = start("alarm")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.permiss_content), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun anAlarmAddedThroughThePanelIsListedScheduledAndItsSwitchTurnsItOff() {
        val activity = start("alarm")
        val panel = openAddPanel(activity)
        panel.alarmAddFragment.mDatabind.titleOk.performClick()
        eventually { stored().size == 1 }
        val alarmFragment = activity.alarmFragment!!
        eventually { alarmFragment.alarmAdapter!!.itemCount == 1 }
        val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        eventually { alarmManager.scheduledAlarms.size == 1 }

        val row = alarmFragment.mDatabind.alarmList.findViewHolderForAdapterPosition(0) as AlarmViewHolder
        row.alarmSwitch.value.performClick()
        eventually { !stored().single().isEnabled }
        eventually { alarmManager.scheduledAlarms.isEmpty() }
    }

    @Test
    fun editModeDeletesTheSelectedAlarms() {
        for ((hour, label) in listOf(7 to "early", 9 to "late")) {
            await<Int> { AlarmDBManager.addAlarm(Alarm(hour = hour, minutes = 0, daysOfWeekValue = 0, time = 0L, label = label), it) }
        }
        val activity = start("alarm")
        val alarmFragment = activity.alarmFragment!!
        eventually { alarmFragment.alarmAdapter!!.itemCount == 2 }

        // A long press on the row (inside its swipe layout) selects it and enters edit mode; delete asks first.
        val row = alarmFragment.mDatabind.alarmList.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<ViewGroup>(R.id.swipe_content).getChildAt(0).performLongClick()
        idle()
        assertTrue(alarmFragment.alarmAdapter!!.editMode)
        alarmFragment.delBtn.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        eventually { stored().map { it.label } == listOf("late") }
        eventually { alarmFragment.alarmAdapter!!.itemCount == 1 }
        assertFalse(alarmFragment.alarmAdapter!!.editMode)
    }

    @Test
    fun atFourHundredAlarmsTheAddButtonIsDimmedAndOpensNoPanel() {
        for (i in 0 until 400) {
            await<Int> { AlarmDBManager.addAlarm(Alarm(hour = i / 60, minutes = i % 60, daysOfWeekValue = 0, time = 0L, label = "a$i"), it) }
        }
        val activity = start("alarm")
        val alarmFragment = activity.alarmFragment!!
        eventually { alarmFragment.alarmAdapter!!.itemCount == 400 }
        assertEquals(0.3f, alarmFragment.mDatabind.fabAdd.alpha)
        alarmFragment.mDatabind.fabAdd.performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("AlarmFragment"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aTimeTurnedOnTheWheelsAfterVisitingRepeatAndRingtoneIsSavedScheduledAndToasted() {
        val panel = openAddPanel(start("alarm"))
        val root = panel.dialog!!.window!!.decorView
        for (row in listOf(R.id.repeat_layout, R.id.ringing_layout)) {
            touch(root, root.findViewById(row))
            eventually { !panel.alarmAddFragment.isAdded }
            touch(root, root.findViewById(R.id.title_back))
            eventually { panel.alarmAddFragment.isResumed }
        }
        // The wheels (AM/PM when shown, hour, minute) turned to 9:15 AM.
        val wheels = panel.alarmAddFragment.mDatabind.timePicker
        for ((i, to) in listOf(0, 9, 15).withIndex()) {
            (wheels.getChildAt(i) as NumberPicker).takeIf { it.isShown }?.let { touch(root, it, (it.value - to) * it.itemHeight.toFloat()) }
        }
        val at915 = Alarm(hour = 9, minutes = 15, daysOfWeekValue = 0, time = 0L)
        AlarmClockHelper.showTimeRemainingToast(app, at915)
        val before = ShadowToast.getTextOfLatestToast()
        touch(root, panel.alarmAddFragment.mDatabind.titleOk)

        eventually { stored().size == 1 }
        assertEquals(9 to 15, stored().single().let { it.hour to it.minutes })
        val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        eventually { alarmManager.scheduledAlarms.size == 1 }
        val ring = Calendar.getInstance().apply { timeInMillis = alarmManager.scheduledAlarms.single().triggerAtTime }
        assertEquals(9 to 15, ring[Calendar.HOUR_OF_DAY] to ring[Calendar.MINUTE])
        // The panel's toast names the time left until 9:15, as one built just before or after it does.
        val shown = ShadowToast.getTextOfLatestToast()
        AlarmClockHelper.showTimeRemainingToast(app, at915)
        assertEquals(3, ShadowToast.shownToastCount())
        assertTrue(shown in listOf(before, ShadowToast.getTextOfLatestToast()))
    }

    @Test
    fun aLabelIsSeenWhileItIsTyped() {
        val panel = openAddPanel(start("alarm"))
        touch(panel.dialog!!.window!!.decorView, panel.alarmAddFragment.mDatabind.labelLayout)
        val field = ShadowDialog.getLatestDialog().findViewById<SkyEditText>(R.id.sky_alert_dialog_editText).getEditText()!!
        field.setText("Gym")
        idle()
        assertTrue(field.isShown && field.width > 0 && field.height > 0)
        assertEquals("Gym", field.text.toString())
    }

    @Test
    fun theLabelStopsAtTwentyFourCharacters() {
        val activity = start("alarm")
        val add = openAddPanel(activity).alarmAddFragment
        add.mDatabind.labelLayout.performClick()
        idle()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val field = dialog.findViewById<android.view.View>(R.id.sky_alert_dialog_editText)
        val edit = (field as com.solmevia.skydesign.text.SkyEditText).getEditText() as EditText
        edit.setText("a".repeat(30))
        assertEquals(24, edit.text.length)
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("a".repeat(24), add.mDatabind.labelValueTv.text.toString())
    }
}
