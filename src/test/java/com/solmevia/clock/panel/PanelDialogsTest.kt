/*
 * Shows the two bottom dialogs on a plain Activity with an AppCompat theme. SkyBottomPanelDialog
 * must place the given view in its content container and close once its behavior reports the
 * hidden state. SkyBottomAlertDialog must sit at the bottom of its window, show its message, and
 * run the positive button's listener once before it closes.
 */
package com.solmevia.clock.panel

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.widget.TextView
import com.solmevia.skydesign.bottompanel.SkyBottomPanelDialog
import com.solmevia.skydesign.dialog.SkyBottomAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

// Pending (not compiled): rename to .kt when the bottom panel and the alert dialog come into the build with the cycle.
@RunWith(RobolectricTestRunner::class)
class PanelDialogsTest {
    /**
     * Each test gets its own activity, with the AppCompat theme set before any dialog is built on
     * it.
     */
    private fun activity(): Activity =
        Robolectric.buildActivity(Activity::class.java).setup().get().apply {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }

    @Test
    fun panelShowsItsContentAndGoesWhenDraggedOutOfSight() {
        val activity = activity()
        val dialog = SkyBottomPanelDialog(activity, 0)
        val content = TextView(activity).apply { text = "content" }
        dialog.setContentView(content)
        dialog.show()
        // Runs the work that show posts to the main looper before the checks read the dialog.
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isShowing)
        assertSame(content, dialog.templateLayout!!.contentContainer!!.getChildAt(0))

        // The behavior reports the panel hidden (state 4) once a drag or fling took it out of sight.
        dialog.behavior.stateCallback!!.onStateChanged(dialog.panelView!!, 4)
        // Moves the main looper a second ahead, so any delayed closing queued by the state change
        // has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun bottomAlertShowsItsMessageAtTheBottomAndItsButtonActs() {
        val activity = activity()
        var deleted = 0
        // The builder chain ends in showWithCustomPanels, which both shows the dialog and returns
        // it for the checks below.
        val dialog = SkyBottomAlertDialog(activity)
            .setMessage("Delete this clock?")
            .setNegativeButton("Cancel", null)
            .setPositiveButton("Delete") { _, _ -> deleted++ }
            .showWithCustomPanels()
        assertTrue(dialog.isShowing)
        assertEquals(Gravity.BOTTOM, dialog.window!!.attributes.gravity)
        assertEquals("Delete this clock?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // deleted counts the listener's runs, so 1 shows the click ran it exactly once.
        assertEquals(1, deleted)
        assertFalse(dialog.isShowing)
    }
}
