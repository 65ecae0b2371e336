/*
 * Wraps a no-argument callback so that each invoke simply forwards to it.
 */
package com.solmevia.skydesign.bottompanel

internal class ExitAnimationEndAction(private val onEnd: () -> Unit) : () -> Unit {
    override fun invoke() {
        onEnd()
    }
}
