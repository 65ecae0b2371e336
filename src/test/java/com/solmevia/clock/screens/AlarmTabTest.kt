/*
 * Drives MainActivity's alarm tab and the add-alarm panel through clicks and synthetic touches. It
 * checks what lands in AlarmDBManager, in the shadowed AlarmManager and on screen. PhoneMedia
 * serves audio rows under the media authority, so the ringtone pages can list and play a song. The
 * helpers work together: stored reads the database, addAlarm seeds it before start opens the
 * activity on a tab, openAddPanel opens and waits for the panel, and touch sends a down, moves and
 * an up to a window root. Each test first gets fresh alarm data, the overlay permission, exact
 * alarms and a set clock from freshDatabase.
 */
package com.solmevia.clock.screens

import android.Manifest
import android.app.AlarmManager
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.clock.helpers.AlarmClockHelper
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmRepeat
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.await
import com.solmevia.clock.freshAlarmData
import com.solmevia.clock.eventually
import com.solmevia.clock.common.medias.MediaPlayerManager
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.services.AlarmAlertService
import com.solmevia.clock.ui.adapters.AlarmRepeatAdapter
import com.solmevia.clock.ui.adapters.AlarmViewHolder
import com.solmevia.clock.ui.fragments.addalarm.AlarmAddContainerFragment
import com.solmevia.clock.common.view.wheelview.NumberPicker
import com.solmevia.clock.ui.fragments.addalarm.AlarmRingDialogFragment
import com.solmevia.clock.ui.fragments.addalarm.AlarmRepeatShowWeekdayLambda
import com.solmevia.clock.ui.fragments.addalarm.AlarmRingDialogLocalFragment
import com.solmevia.skydesign.checkbox.SkyCheckBox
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The phone's media store: its volumes' audio rows, which the clock reads through MediaStore's uris. */
class PhoneMedia : ContentProvider() {
    /**
     * An in-memory database (null path) with one table per volume name, kept for the provider's
     * lifetime.
     */
    private val db = SQLiteDatabase.create(null)

    override fun onCreate() = true

    /**
     * Creates the volume's table on first use. id becomes the row's _id, and _data is built from
     * the title, for example /storage/R15.ogg. Because _id is the primary key, a repeated id in
     * the same volume is not inserted.
     */
    fun add(volume: String, id: Int, title: String, music: Int, alarm: Int) {
        db.execSQL("CREATE TABLE IF NOT EXISTS $volume (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, is_music INTEGER, is_alarm INTEGER)")
        db.insert(volume, null, ContentValues().apply {
            put("_id", id); put("title", title); put("_data", "/storage/$title.ogg"); put("is_music", music); put("is_alarm", alarm)
        })
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        db.query(uri.pathSegments[0], projection, listOfNotNull(selection, uri.lastPathSegment?.toLongOrNull()?.let { "_id=$it" })
            .joinToString(" AND ").ifEmpty { null }, args, null, null, sort)

    override fun getType(uri: Uri) = "audio/ogg"
    /**
     * Writes are not served: insert answers null, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class AlarmTabTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshDatabase() {
        freshAlarmData(app)
        // With the overlay permission granted, no dialog covers the home screen on resume.
        ShadowSettings.setCanDrawOverlays(true)
        // Lets the shadow answer that exact alarms may be scheduled when the panel or a switch
        // turns an alarm on.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // A phone's clock has run long past the 600 ms that the add and delete buttons ignore repeated taps for.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    /**
     * Runs everything queued on the main looper, including fragment transactions and posted UI
     * work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Copies the list handed to the callback, so the result does not change if the store's list
     * does afterwards.
     */
    private fun stored(): List<Alarm> = await<List<Alarm>> { done -> AlarmDBManager.getAllAlarms { _, list -> done(ArrayList(list)) } }

    /**
     * Stores an alarm with days 0 and time 0 at the given hour and minute, and returns addAlarm's
     * result code.
     */
    private fun addAlarm(hour: Int, minutes: Int, label: String) =
        await<Int> { AlarmDBManager.addAlarm(Alarm(hour = hour, minutes = minutes, daysOfWeekValue = 0, time = 0L, label = label), it) }

    /**
     * The "position" extra picks the page MainActivity opens on. idle lets its fragments finish
     * their setup before the test reaches into them.
     */
    private fun start(position: String): MainActivity {
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("position", position)
        ).setup().get()
        idle()
        return activity
    }

    /** A finger put down on the view's centre, moved by dy and lifted at rest (no fling). */
    private fun touch(root: View, view: View, dy: Float = 0f) {
        // Window coordinates of the view's centre, because the events go to the root view of the
        // same window.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        // The finger goes down at t, moves by dy 100 ms later, and holds that spot until t + 1000
        // before lifting. The last stretch has no motion, so the velocity at lift is zero.
        for ((time, action, py) in listOf(Triple(t, MotionEvent.ACTION_DOWN, y), Triple(t + 100, MotionEvent.ACTION_MOVE, y + dy),
                Triple(t + 1000, MotionEvent.ACTION_MOVE, y + dy), Triple(t + 1000, MotionEvent.ACTION_UP, y + dy))) {
            // Every event shares downTime t and uses metaState 0, as one gesture.
            root.dispatchTouchEvent(MotionEvent.obtain(t, time, action, x, py, 0))
        }
        idle()
    }

    private fun openAddPanel(activity: MainActivity): AlarmAddContainerFragment {
        // The add button's click puts the panel under the tag "AlarmFragment", which is found only
        // once the transaction has run.
        activity.alarmFragment!!.mDatabind.fabAdd.performClick()
        eventually { activity.supportFragmentManager.findFragmentByTag("AlarmFragment") != null }
        val panel = activity.supportFragmentManager.findFragmentByTag("AlarmFragment") as AlarmAddContainerFragment
        // The inner add fragment is attached on its own, so it is waited for before its views are
        // used.
        eventually { panel.alarmAddFragment.isAdded }
        return panel
    }

    @Test
    fun theStartShowsFourTabsAndSwitchesPages() {
        val activity = start("stopWatch")
        val pager = activity.mDatabind.content
        // The pager holds four pages, and "stopWatch" opens it on page 2.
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
        // With the permission withdrawn, the latest dialog is the request shown on start.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.permiss_content), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button starts the system screen for granting overlay permission.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun anAlarmAddedThroughThePanelIsListedScheduledAndItsSwitchTurnsItOff() {
        val activity = start("alarm")
        val panel = openAddPanel(activity)
        // Saving the untouched panel stores one alarm at the wheels' default time.
        panel.alarmAddFragment.mDatabind.titleOk.performClick()
        eventually { stored().size == 1 }
        val alarmFragment = activity.alarmFragment!!
        eventually { alarmFragment.alarmAdapter!!.itemCount == 1 }
        val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The new alarm is enabled, so exactly one entry appears in the shadow AlarmManager.
        eventually { alarmManager.scheduledAlarms.size == 1 }

        // Row 0 is the only row. Its switch must turn the stored alarm off and take its entry out
        // of the shadow AlarmManager.
        val row = alarmFragment.mDatabind.alarmList.findViewHolderForAdapterPosition(0) as AlarmViewHolder
        row.alarmSwitch.value.performClick()
        eventually { !stored().single().isEnabled }
        eventually { alarmManager.scheduledAlarms.isEmpty() }
    }

    @Test
    fun editModeDeletesTheSelectedAlarms() {
        // Two alarms are added, 7:00 "early" and 9:00 "late". Only "late" must remain after the
        // first row is deleted, which shows that row 0 holds "early".
        for ((hour, label) in listOf(7 to "early", 9 to "late")) {
            addAlarm(hour, 0, label)
        }
        val activity = start("alarm")
        val alarmFragment = activity.alarmFragment!!
        eventually { alarmFragment.alarmAdapter!!.itemCount == 2 }

        // A long press on the row (inside its swipe layout) selects it and enters edit mode; delete asks first.
        val row = alarmFragment.mDatabind.alarmList.findViewHolderForAdapterPosition(0)!!.itemView
        // The long press goes to the first child of R.id.swipe_content rather than to itemView
        // itself.
        row.findViewById<ViewGroup>(R.id.swipe_content).getChildAt(0).performLongClick()
        idle()
        assertTrue(alarmFragment.alarmAdapter!!.editMode)
        alarmFragment.delBtn.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming the dialog deletes the selection, and the adapter then leaves edit mode.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        eventually { stored().map { it.label } == listOf("late") }
        eventually { alarmFragment.alarmAdapter!!.itemCount == 1 }
        assertFalse(alarmFragment.alarmAdapter!!.editMode)
    }

    @Test
    fun theMenuSelectsEveryAlarmAndItsCloseButtonLeavesEditMode() {
        for (hour in listOf(6, 7, 8)) {
            addAlarm(hour, 0, "a$hour")
        }
        val activity = start("alarm")
        val alarmFragment = activity.alarmFragment!!
        eventually { alarmFragment.alarmAdapter!!.itemCount == 3 }
        val root = activity.window.decorView
        val bar = alarmFragment.mDatabind.titleBar
        // The more button is reached with a real touch, which opens the popup menu read below.
        touch(root, bar.moreButton!!)
        val menu = alarmFragment.popupMenu!!.contentView
        // The Select item is found by its string among the popup's views; single() requires
        // exactly one match.
        val select = ArrayList<View>().also { menu.findViewsWithText(it, app.getString(R.string.select), View.FIND_VIEWS_WITH_TEXT) }
        touch(menu.rootView, select.single())
        assertTrue(alarmFragment.alarmAdapter!!.editMode)
        assertEquals(app.getString(R.string.select_alarm), bar.titleText)
        // In edit mode with nothing selected, the delete button shows but cannot be pressed.
        assertTrue(alarmFragment.delBtn.isShown && !alarmFragment.delBtn.isEnabled)

        // The first child of the title bar's secondary view is the select-all box.
        val selectAll = bar.secondaryView!!.getChildAt(0) as SkyCheckBox
        touch(root, selectAll)
        // All three are selected and delete is enabled. A second touch clears them, and the title
        // goes back to the prompt.
        assertEquals("3 selected", bar.titleText)
        assertTrue(alarmFragment.delBtn.isEnabled)
        touch(root, selectAll)
        assertEquals(app.getString(R.string.select_alarm), bar.titleText)
        touch(root, bar.closeButton!!)
        assertFalse(alarmFragment.alarmAdapter!!.editMode)
        assertEquals(app.getString(R.string.alarm), bar.titleText)
    }

    @Test
    fun aRowTappedAfterSelectAllIsTheOnlyOneUnselectedAndRowsScrolledInEditModeSwitchTheirOwnAlarm() {
        // Twelve alarms from 6:00 to 17:00, labelled a6 to a17, give enough rows for the list to
        // scroll.
        for (hour in 6..17) {
            addAlarm(hour, 0, "a$hour")
        }
        val activity = start("alarm")
        val alarmFragment = activity.alarmFragment!!
        eventually { alarmFragment.alarmAdapter!!.itemCount == 12 }
        val root = activity.window.decorView
        val bar = alarmFragment.mDatabind.titleBar
        val list = alarmFragment.mDatabind.alarmList
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.swipe_content).getChildAt(0).performLongClick()
        idle()
        // Select-all marks all 12; tapping row 1 then unselects that one, leaving 11.
        touch(root, bar.secondaryView!!.getChildAt(0))
        assertEquals("12 selected", bar.titleText)
        touch(root, list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("11 selected", bar.titleText)
        assertTrue(alarmFragment.delBtn.isEnabled)

        // Scrolled a bit at a time, rows that left the top are reused for alarms further down while still in edit mode.
        repeat(20) { list.scrollBy(0, 60); idle() }
        // After edit mode is closed, the switch at adapter position 9 belongs to the tenth alarm,
        // at hour 6 + 9 = 15. Only a15 may come on, not the alarm the reused row showed before.
        touch(root, bar.closeButton!!)
        (list.findViewHolderForAdapterPosition(9) as AlarmViewHolder).alarmSwitch.value.performClick()
        eventually { stored().any { it.isEnabled } }
        assertEquals(listOf("a15"), stored().filter { it.isEnabled }.map { it.label })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aLocalSongIsPreviewedShownOnTheRingtoneRowStoredAndRungByTheAlarm() {
        // Registers PhoneMedia under "media", the authority of the MediaStore uris the clock
        // reads.
        val media = Robolectric.setupContentProvider(PhoneMedia::class.java, "media")
        // internal holds one alarm sound. external holds a music track with id 40, the row the
        // song uri points at.
        media.add("internal", 1, "R15", music = 0, alarm = 1)
        media.add("external", 40, "Morning Song", music = 1, alarm = 0)
        val song = Uri.parse("content://media/external/audio/media/40")
        // The media info, with a 60 000 ms duration, lets the shadow MediaPlayer accept the song
        // uri as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val activity = start("alarm")
        val panel = openAddPanel(activity)
        val root = panel.dialog!!.window!!.decorView
        // The current page is the last resumed child fragment of the panel.
        fun page() = panel.childFragmentManager.fragments.lastOrNull { it.isResumed }
        touch(root, root.findViewById(R.id.ringing_layout))
        eventually { page() is AlarmRingDialogFragment }

        // Local music asks for the audio permission first; its grant opens the page.
        touch(root, root.findViewById(R.id.ring_local))
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO) to 1001, asked.requestedPermissions.toList() to asked.requestCode)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // The grant is made in the shadow first, and then the result is delivered by hand with the
        // same request code.
        activity.onRequestPermissionsResult(1001, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        eventually { page() is AlarmRingDialogLocalFragment }
        val list = root.findViewById<RecyclerView>(R.id.ringing_list)
        eventually { list.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        touch(root, list.findViewHolderForAdapterPosition(0)!!.itemView)
        // Tapping the first row previews it: the shared player's data source becomes the song uri.
        eventually { MediaPlayerManager.mediaPlayer?.let { shadowOf(it).dataSource } == DataSource.toDataSource(app, song) }

        // Back from the local list, the ringtone page names the song. A second back returns to the
        // add page, which shows it too.
        touch(root, root.findViewById(R.id.title_back))
        eventually { page() is AlarmRingDialogFragment }
        eventually { root.findViewById<TextView>(R.id.ring_local_name_tv).text.toString() == "Morning Song" }
        touch(root, root.findViewById(R.id.title_back))
        eventually { panel.alarmAddFragment.isResumed }
        eventually { panel.alarmAddFragment.mDatabind.ringingValueTv.text.toString() == "Morning Song" }
        // Saving stores the alarm with the song as its ringtone.
        touch(root, panel.alarmAddFragment.mDatabind.titleOk)
        eventually { stored().size == 1 }

        val alarm = stored().single()
        val ring = Intent("com.solmevia.clock.action.ALARM_ALERT").putExtra("sky_alarm_key", alarm)
        // The stored alarm is handed to the ringing service, whose own player must load the same
        // uri.
        val service = Robolectric.buildService(AlarmAlertService::class.java, ring).create().startCommand(0, 1).get()
        eventually { service.mediaPlayer?.let { shadowOf(it).dataSource } == DataSource.toDataSource(app, song) }
        // Stopped, so that the ringing state shared by the app's players does not hold later previews back.
        service.stopAlarmHandle()
    }

    @Test
    fun atFourHundredAlarmsTheAddButtonIsDimmedAndOpensNoPanel() {
        // 400 alarms are placed at i / 60 hours and i % 60 minutes, so the last, i = 399, is at
        // 6:39.
        for (i in 0 until 400) {
            addAlarm(i / 60, i % 60, "a$i")
        }
        val activity = start("alarm")
        val alarmFragment = activity.alarmFragment!!
        eventually { alarmFragment.alarmAdapter!!.itemCount == 400 }
        // At 400 alarms the add button is drawn at alpha 0.3, and its click adds no panel
        // fragment.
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
        // Each row opens a page that takes the add fragment off the screen, and back must resume
        // it before the next row is tried.
        for (row in listOf(R.id.repeat_layout, R.id.ringing_layout)) {
            touch(root, root.findViewById(row))
            eventually { !panel.alarmAddFragment.isAdded }
            touch(root, root.findViewById(R.id.title_back))
            eventually { panel.alarmAddFragment.isResumed }
        }
        // The wheels (AM/PM when shown, hour, minute) turned to 9:15 AM.
        val wheels = panel.alarmAddFragment.mDatabind.timePicker
        // Each shown wheel is dragged by (value − target) item heights, so an hour wheel on 10
        // with target 9 is moved one item height downward. A hidden AM/PM wheel is skipped.
        for ((i, to) in listOf(0, 9, 15).withIndex()) {
            (wheels.getChildAt(i) as NumberPicker).takeIf { it.isShown }?.let { touch(root, it, (it.value - to) * it.itemHeight.toFloat()) }
        }
        // A toast for the same 9:15 is built before saving, so its text can be compared with the
        // one the panel shows.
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
        // Three toasts are counted: the one before, the panel's and the one after. The panel's
        // must equal one of the other two, because the minute may turn between them.
        assertEquals(3, ShadowToast.shownToastCount())
        assertTrue(shown in listOf(before, ShadowToast.getTextOfLatestToast()))
    }

    @Test
    fun aWeekdayRowReusedForAnotherDayLeavesTheRepeatDaysAsTheyWere() {
        val days = AlarmRepeatAdapter(app, AlarmRepeat(64))
        // The checked-change lambda is the one the repeat page wires to this adapter.
        days.onCheckedChange = AlarmRepeatShowWeekdayLambda(days)
        val row = days.createViewHolder(FrameLayout(app), 0)
        // Binding position 0 and then 6 on the same holder acts out a row being reused, and the
        // mask must stay 64 throughout.
        days.bindViewHolder(row, 0)
        // The list scrolled: the row that showed Sunday now shows Saturday, the one day set.
        days.bindViewHolder(row, 6)
        assertEquals(64, days.alarm.repeatMask)
    }

    @Test
    fun aLabelIsSeenWhileItIsTyped() {
        val panel = openAddPanel(start("alarm"))
        touch(panel.dialog!!.window!!.decorView, panel.alarmAddFragment.mDatabind.labelLayout)
        // The label dialog is the latest one shown, and its inner EditText is reached through
        // SkyEditText.
        val field = ShadowDialog.getLatestDialog().findViewById<SkyEditText>(R.id.sky_alert_dialog_editText).getEditText()!!
        field.setText("Gym")
        idle()
        // Shown with a non-zero size means the field is laid out and visible while the text is
        // entered.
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
        // Thirty characters are set, but the field keeps only the first 24.
        edit.setText("a".repeat(30))
        assertEquals(24, edit.text.length)
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming copies the cut label into the add page's label row.
        assertEquals("a".repeat(24), add.mDatabind.labelValueTv.text.toString())
    }
}
