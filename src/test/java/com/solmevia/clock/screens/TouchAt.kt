package com.solmevia.clock.screens

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** One touch event at (x, y) in the window under [root], then one frame (16 ms) of the main looper. */
internal fun touchAt(root: View, action: Int, x: Float, y: Float) {
    val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)
    root.dispatchTouchEvent(event)
    event.recycle()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
}
