/*
 * Resets the count-down start button to the start icon through the fragment's binding.
 */
package com.solmevia.clock.ui.fragments

import com.solmevia.clock.R

internal class CountDownResetAnimationAction(private val fragment:CountDownFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.mDatabind.startButton.setImageResource(R.drawable.ic_stopwatch_start)
    }
}
