/*
 * Hides the reset view and zeroes its horizontal offset when invoked as a function.
 */
package com.solmevia.clock.ui.views

import android.view.View

internal class SkyClockResetHideAction(private val stopWatchResetButton: View) : () -> Unit {
  override fun invoke() {
    stopWatchResetButton.visibility = View.INVISIBLE
    stopWatchResetButton.translationX = 0f
  }
}
