package com.solmevia.clock.uilib

import android.app.Activity
import android.widget.FrameLayout
import com.solmevia.skydesign.button.SkySwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SkySwitchTest {
    @Test
    fun clickTellsTheListenerAndSetCheckedNoEventDoesNot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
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
}
